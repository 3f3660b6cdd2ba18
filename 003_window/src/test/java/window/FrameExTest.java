/*
 * Each test builds TestFrame on the event dispatch thread from its Config/TestFrame.xml and .lyt
 * resources, shows it, and disposes it afterwards, so every test starts from a freshly built
 * frame. Parts are looked up by their layout names through part, which also checks their type. The
 * tests then drive those parts on the event thread and read back what the frame recorded. Expected
 * numbers and texts, such as the position, gaps, titles and sizes, come from those configuration
 * files, so changing the files means changing these assertions. Resize notification and Toolkit
 * image loading are asynchronous and are polled with a bounded number of short sleeps.
 */
package window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.DefaultButtonModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import window.components.ButtonEvent;
import window.components.CheckBoxBase;
import window.components.ComboBoxEvent;
import window.components.FormattedTextFieldBase;
import window.components.ImagePanel;
import window.components.ImageView;
import window.components.LabelBase;
import window.components.ListBase;
import window.components.PanelBase;
import window.components.ProgressBarBase;
import window.components.RadioButtonBase;
import window.components.ScrollPaneBase;
import window.components.StatusBarBase;
import window.components.TabbedPaneBase;
import window.components.TableBase;
import window.components.TableModelEx;
import window.components.ViewportBase;
import window.components.WindowCloseButton;
import window.components.WindowHideButton;

/**
 * FrameEx が Config/TestFrame.xml と .lyt から画面を構築し、部品のイベントを扱うことの確認。
 */
public class FrameExTest {
	private TestFrame frame;

	private static void onEdt(Runnable r) throws Exception {
		// invokeAndWait runs the task on the event thread and blocks until it finishes; an
		// exception inside the task reaches the test wrapped in InvocationTargetException, and the
		// helper must not be called from the event thread itself.
		SwingUtilities.invokeAndWait(r);
	}

	@Before
	public void open() throws Exception {
		onEdt(() -> {
			// Construction, pack and show all happen on the event thread, as Swing requires.
			frame = new TestFrame();
			frame.pack();
			frame.setVisible(true);
		});
		// The empty task returns only after events queued before it have been handled, so checks
		// such as the opened flag can see their effects.
		onEdt(() -> {
		});
	}

	@After
	public void close() throws Exception {
		// dispose releases the native window so that frames do not pile up across tests.
		onEdt(() -> frame.dispose());
	}

	private <T> T part(String name, Class<T> cls) {
		Component comp = frame.getComponent(name);
		// The failure message carries the name and the actual component, which is null when
		// nothing was registered under that name.
		assertTrue(name + " : " + comp, cls.isInstance(comp));
		return cls.cast(comp);
	}

	@Test
	public void buildsTheFrameFromItsPropertiesAndLayout() {
		// These values come from TestFrame.xml; the location check confirms that the converted
		// width and height became x and y.
		assertEquals("テスト", frame.getTitle());
		assertEquals(WindowConstants.DISPOSE_ON_CLOSE, frame.getDefaultCloseOperation());
		assertEquals(new Point(30, 40), frame.getLocation());
		assertEquals("testFrame", frame.getName());
		// The look and feel is global to UIManager, so this setting remains for the rest of the
		// test run.
		assertEquals("Metal", UIManager.getLookAndFeel().getID());
		assertTrue(frame.opened);

		// The content pane's layout and gaps come from the top-level layout element of the .lyt
		// file.
		BorderLayout border = (BorderLayout) frame.getContentPane().getLayout();
		assertEquals(2, border.getHgap());
		assertEquals(3, border.getVgap());
		TabbedPaneBase tabs = part("tabs", TabbedPaneBase.class);
		assertSame(tabs, border.getLayoutComponent(BorderLayout.CENTER));
		assertEquals("部品", tabs.getTitleAt(0));
		assertEquals("表", tabs.getTitleAt(1));

		PanelBase grid = part("grid", PanelBase.class);
		assertSame(grid, tabs.getComponentAt(0));
		assertEquals(2, ((GridLayout) grid.getLayout()).getColumns());
		String[] names = { "button", "label", "chkbox", "combo", "fmttext", "list", "progbar", "vwport", "radio1", "radio2" };
		Class<?>[] classes = { ButtonEvent.class, LabelBase.class, CheckBoxBase.class, ComboBoxEvent.class,
				FormattedTextFieldBase.class, ListBase.class, ProgressBarBase.class, ViewportBase.class,
				RadioButtonBase.class, RadioButtonBase.class };
		// Index i in names must match the order of the parts in the layout file, because
		// layoutChildren adds them in document order.
		for (int i = 0; i < names.length; i++) {
			assertSame(part(names[i], classes[i]), grid.getComponent(i));
		}
		// 未知の部品は飛ばして残りを構築する
		assertEquals(names.length, grid.getComponentCount());
		assertNull(frame.getComponent("unknown"));

		assertEquals("ラベル", part("label", LabelBase.class).getText());
		assertEquals("選択", part("chkbox", CheckBoxBase.class).getText());
		assertEquals(2, part("combo", ComboBoxEvent.class).getItemCount());
		assertEquals(JTextField.RIGHT, part("fmttext", FormattedTextFieldBase.class).getHorizontalAlignment());
		assertEquals(20, part("list", ListBase.class).getFixedCellHeight());
		assertTrue(part("progbar", ProgressBarBase.class).isStringPainted());

		ScrollPaneBase scroll = part("scroll", ScrollPaneBase.class);
		assertSame(scroll, tabs.getComponentAt(1));
		assertSame(part("table", TableBase.class), scroll.getViewport().getView());

		PanelBase box = part("box", PanelBase.class);
		assertSame(box, border.getLayoutComponent(BorderLayout.WEST));
		assertEquals(BoxLayout.Y_AXIS, ((BoxLayout) box.getLayout()).getAxis());
		assertSame(part("image", ImagePanel.class), box.getComponent(0));
		// The box's second child is an unnamed vertical strut, so it is reached by index; its
		// height of 10 comes from the layout.
		assertEquals(10, box.getComponent(1).getPreferredSize().height);
		assertSame(part("view", ImageView.class), box.getComponent(2));
		assertEquals(new Dimension(8, 8), box.getComponent(2).getPreferredSize());

		PanelBase flow = part("flow", PanelBase.class);
		assertSame(flow, border.getLayoutComponent(BorderLayout.NORTH));
		assertEquals(FlowLayout.RIGHT, ((FlowLayout) flow.getLayout()).getAlignment());
		assertSame(part("resize", TestFrame.ResizePanel.class), flow.getComponent(0));
		// The flow panel's second child is likewise an unnamed horizontal strut, 15 pixels wide.
		assertEquals(15, flow.getComponent(1).getPreferredSize().width);
		assertSame(part("close", WindowCloseButton.class), flow.getComponent(2));
		assertSame(part("hide", WindowHideButton.class), flow.getComponent(3));

		PanelBase south = part("south", PanelBase.class);
		assertTrue(south.getLayout() instanceof FlowLayout);
		assertSame(part("status", StatusBarBase.class), south.getComponent(0));
	}

	@Test
	public void buttonAndComboEventsReachTheFrame() throws Exception {
		// doClick fires its listeners synchronously on the event thread, so the click has been
		// recorded by the time invokeAndWait returns.
		onEdt(() -> part("button", ButtonEvent.class).doClick());
		assertSame(frame.getComponent("button"), frame.clicked);
		// Changing the selection fires a deselect for the old item and a select for the new one;
		// TestFrame keeps only the selected item, here the second entry.
		onEdt(() -> part("combo", ComboBoxEvent.class).setSelectedIndex(1));
		assertEquals("pop3", frame.selectedItem);
	}

	@Test
	public void radioButtonsOfOneGroupExcludeEachOther() throws Exception {
		RadioButtonBase radio1 = part("radio1", RadioButtonBase.class);
		RadioButtonBase radio2 = part("radio2", RadioButtonBase.class);
		// The first radio button's model belongs to the group that the frame hands out for the
		// name g.
		assertSame(frame.getRadioButtonGroup("g"), ((DefaultButtonModel) radio1.getModel()).getGroup());
		onEdt(() -> radio1.doClick());
		// Clicking the second button of the group clears the first.
		onEdt(() -> radio2.doClick());
		assertFalse(radio1.isSelected());
		assertTrue(radio2.isSelected());
	}

	@Test
	public void labelTextShowsInTheStatusBarWhileTheMouseIsOver() throws Exception {
		LabelBase label = part("label", LabelBase.class);
		// The status bar's first child is taken to be the JLabel that shows the text.
		JLabel status = (JLabel) part("status", StatusBarBase.class).getComponent(0);
		// The arguments are source, event id, time 0, no modifiers, position (1, 1), click count 0
		// and no popup trigger; dispatching the event directly needs no real mouse.
		onEdt(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)));
		assertEquals("ラベルの説明", status.getText());
		onEdt(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false)));
		// Leaving the label empties the status text again.
		assertEquals("", status.getText());
	}

	@Test
	public void resizeReachesTheCatchingPanel() throws Exception {
		TestFrame.ResizePanel panel = part("resize", TestFrame.ResizePanel.class);
		int before = panel.resized;
		onEdt(() -> frame.setSize(frame.getWidth() + 40, frame.getHeight() + 40));
		// componentResized arrives later through the event queue, so the loop polls up to 50
		// times, 100 ms apart, five seconds at most, before the final check.
		for (int i = 0; i < 50 && panel.resized == before; i++) {
			Thread.sleep(100);
		}
		assertTrue(panel.resized > before);
	}

	@Test
	public void hideButtonHidesAndCloseButtonDisposesTheFrame() throws Exception {
		// Hiding keeps the native resources, so the frame stays displayable; only the close button
		// disposes it.
		onEdt(() -> part("hide", WindowHideButton.class).doClick());
		assertFalse(frame.isVisible());
		assertTrue(frame.isDisplayable());
		onEdt(() -> part("close", WindowCloseButton.class).doClick());
		assertFalse(frame.isDisplayable());
	}

	@Test
	public void tableInAScrollPaneHasItsModelAndNumberedRowHeader() {
		TableBase table = part("table", TableBase.class);
		assertTrue(table.getModel() instanceof TestFrame.RowsModel);
		assertTrue(((TableModelEx) table.getModel()).getTableCellMapping() instanceof TestFrame.Mapping);
		// The table keeps the plain default renderer for Object cells; its row height of 30 comes
		// from the layout.
		assertSame(DefaultTableCellRenderer.class, table.getDefaultRenderer(Object.class).getClass());
		assertEquals(30, table.getRowHeight());

		JList<?> header = (JList<?>) part("scroll", ScrollPaneBase.class).getRowHeader().getView();
		// Three header entries match RowsModel's three rows, numbered from 1.
		assertEquals(3, header.getModel().getSize());
		assertEquals("1", header.getModel().getElementAt(0));
		assertEquals("3", header.getModel().getElementAt(2));
		assertEquals(30, header.getFixedCellHeight());
		// The 50-pixel width is the renderer's row header width, applied through
		// setFixedCellWidth.
		assertEquals(50, header.getFixedCellWidth());
		assertSame(table.getRowHeaderRenderer(), header.getCellRenderer());
		// The renderer is asked directly for row index 1 with the value "2" and must show that
		// text.
		Component cell = table.getRowHeaderRenderer().getListCellRendererComponent(header, "2", 1, false, false);
		assertEquals("2", ((JLabel) cell).getText());
	}

	@Test
	public void imagePanelAndImageViewDrawTheirImages() throws Exception {
		ImagePanel image = part("image", ImagePanel.class);
		// The image panel's preferred size is 4 by 2, and pixel (3, 1) is its bottom-right corner.
		assertEquals(new Dimension(4, 2), image.getPreferredSize());
		assertEquals(Color.RED.getRGB(), paint(image, 4, 2).getRGB(3, 1));

		ImageView view = part("view", ImageView.class);
		BufferedImage red = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		red.setRGB(0, 0, Color.RED.getRGB());
		// A 1x1 red image is set on the view, and the assertion expects pixel (7, 7), the
		// bottom-right corner of the 8x8 view, to be red, so the drawn image must reach that
		// corner.
		view.setViewImage(red);
		assertEquals(Color.RED.getRGB(), paint(view, 8, 8).getRGB(7, 7));

		// Toolkit の画像は非同期につくられる: できあがった後の描画に出ること
		view.setViewImage(Toolkit.getDefaultToolkit().createImage(getClass().getResource("/Config/TestImage.png")));
		int rgb = 0;
		// Loading and drawing may take several paints, so up to 40 tries are made, 50 ms apart and
		// two seconds in all; the loop stops as soon as the corner turns red.
		for (int i = 0; i < 40 && rgb != Color.RED.getRGB(); i++) {
			rgb = paint(view, 8, 8).getRGB(7, 7);
			Thread.sleep(50);
		}
		assertEquals(Color.RED.getRGB(), rgb);
		// After removeImage, the view holds no image.
		view.removeImage();
		assertNull(view.getImage());
	}

	private BufferedImage paint(Component comp, int width, int height) throws Exception {
		// TYPE_INT_RGB pixels read back with full alpha, which matches Color.RED.getRGB() exactly.
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		onEdt(() -> {
			// The size is set before painting because the component paints within its own bounds,
			// and a component that has not been laid out may have zero size.
			comp.setSize(width, height);
			Graphics2D g = img.createGraphics();
			comp.paint(g);
			g.dispose();
		});
		return img;
	}

	@Test
	public void frameWithoutConfigFilesStaysEmpty() throws Exception {
		onEdt(() -> {
			// NoConfigFrame has no configuration resources, so the loading failures are only
			// logged and the frame keeps an empty content pane and JFrame's empty default title.
			TestFrame.NoConfigFrame empty = new TestFrame.NoConfigFrame();
			assertEquals(0, empty.getContentPane().getComponentCount());
			assertEquals("", empty.getTitle());
			empty.dispose();
		});
	}
}
