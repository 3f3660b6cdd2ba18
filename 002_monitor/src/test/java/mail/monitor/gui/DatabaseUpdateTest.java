/*
 * Drives the sender list window DatabaseUpdate through Swing calls on the event thread. The table
 * loads database.xml, and the add button appends a row set to "no report". Cells are edited by
 * double-click or through a combo box, and a mouse release on column 3 asks before deleting. Save
 * either writes the file or refuses empty cells and repeated addresses. Message dialogs are
 * answered through Dialogs.answer, and the saved file is read back with TestFiles.
 */
package mail.monitor.gui;

import static mail.monitor.gui.Dialogs.answer;
import static mail.monitor.gui.Dialogs.onEdt;
import static mail.monitor.gui.Dialogs.show;
import static mail.monitor.gui.Dialogs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import mail.monitor.TestFiles;
import window.components.ComboBoxBase;
import window.components.ScrollPaneBase;

/**
 * 送信元一覧画面 DatabaseUpdate: 表示、追加、編集、削除、保存と保存前の確認。
 */
public class DatabaseUpdateTest {
	private DatabaseUpdate frame;
	private DatabaseTable table;

	@Before
	public void open() throws Exception {
		TestFiles.store("database.xml", "friend@localhost", "report,友人");
		frame = show(DatabaseUpdate::new);
		table = (DatabaseTable) frame.getComponent(DatabaseUpdate.DBTable);
	}

	@After
	public void close() throws Exception {
		onEdt(() -> frame.dispose());
	}

	/**
	 * The row header list beside the table must keep one entry per table row; the table sits in a
	 * viewport, whose parent is the scroll pane.
	 */
	private int headerRows() {
		ScrollPaneBase sp = (ScrollPaneBase) table.getParent().getParent();
		return ((JList<?>) sp.getRowHeader().getView()).getModel().getSize();
	}

	/**
	 * invokeLater rather than invokeAndWait, because the click opens a modal dialog that would
	 * hold the event thread until answer closes it.
	 */
	private void click(String button) {
		SwingUtilities.invokeLater(() -> ((JButton) frame.getComponent(button)).doClick());
	}

	private MouseEvent mouse(int id, int row, int column, int clicks) {
		Rectangle r = table.getCellRect(row, column, true);
		return new MouseEvent(table, id, 0, 0, r.x + 2, r.y + 2, clicks, false);
	}

	/** ダブルクリックでテキスト セルを編集する */
	private void type(int row, int column, String text) throws Exception {
		onEdt(() -> {
			// A single click must not start editing; only a double-click does.
			assertFalse(table.editCellAt(row, column, mouse(MouseEvent.MOUSE_CLICKED, row, column, 1)));
			assertTrue(table.editCellAt(row, column, mouse(MouseEvent.MOUSE_CLICKED, row, column, 2)));
			((JTextField) table.getEditorComponent()).setText(text);
			// stopCellEditing commits the typed text to the table model.
			table.getCellEditor().stopCellEditing();
		});
	}

	@Test
	public void addsEditsAndSavesASender() throws Exception {
		assertEquals(1, table.getRowCount());
		assertEquals("friend@localhost", table.getValueAt(0, 0));
		assertEquals("report", table.getValueAt(0, 1));
		assertEquals("友人", table.getValueAt(0, 2));
		assertEquals(1, headerRows());

		// Adding a row opens no dialog, so the click can run with invokeAndWait.
		onEdt(() -> ((JButton) frame.getComponent(DatabaseUpdate.addRecButton)).doClick());
		assertEquals(2, table.getRowCount());
		assertEquals("no report", table.getValueAt(1, 1));
		assertEquals(2, headerRows());

		type(1, 0, "new@localhost");
		type(1, 2, "新規");
		onEdt(() -> {
			// The second column edits through a combo box; selecting index 0 sets "report" and
			// ends the edit.
			table.editCellAt(1, 1, new ActionEvent(table, ActionEvent.ACTION_PERFORMED, ""));
			((ComboBoxBase) table.getEditorComponent()).setSelectedIndex(0);
		});
		assertEquals("report", table.getValueAt(1, 1));
		assertFalse(table.isEditing());

		// Save writes both rows and confirms with a message; the file holds "type,name" values
		// keyed by address.
		click(DatabaseUpdate.save2FileButton);
		assertEquals("変更内容を保存しました", answer(JOptionPane.OK_OPTION));
		Properties saved = TestFiles.load("database.xml");
		assertEquals(2, saved.size());
		assertEquals("report,新規", saved.getProperty("new@localhost"));
		assertEquals("report,友人", saved.getProperty("friend@localhost"));
	}

	@Test
	public void deleteAsksBeforeRemovingTheRow() throws Exception {
		// A release on column 3 of row 0 asks to delete, naming the address, and cancel keeps the
		// row; the empty onEdt waits until the event thread has handled the closed dialog before
		// the count is checked.
		SwingUtilities.invokeLater(() -> table.dispatchEvent(mouse(MouseEvent.MOUSE_RELEASED, 0, 3, 1)));
		assertTrue(answer(JOptionPane.CANCEL_OPTION).contains("friend@localhost"));
		onEdt(() -> {
		});
		assertEquals(1, table.getRowCount());

		SwingUtilities.invokeLater(() -> table.dispatchEvent(mouse(MouseEvent.MOUSE_RELEASED, 0, 3, 1)));
		answer(JOptionPane.OK_OPTION);
		// Removal may finish after the dialog closes, so the test polls until both the table and
		// the row header are empty.
		until(() -> table.getRowCount() == 0 && headerRows() == 0);
	}

	@Test
	public void saveRefusesEmptyCellsAndRepeatedAddresses() throws Exception {
		onEdt(() -> ((JButton) frame.getComponent(DatabaseUpdate.addRecButton)).doClick());
		click(DatabaseUpdate.save2FileButton);
		// After the refusal, editing starts on the first empty cell, at row 1, column 0.
		assertEquals("未入力箇所があります.", answer(JOptionPane.OK_OPTION));
		until(() -> table.isEditing());
		assertEquals(1, table.getEditingRow());
		assertEquals(0, table.getEditingColumn());
		onEdt(() -> {
			table.getCellEditor().cancelCellEditing();
			// The padded address is trimmed before the duplicate check, so it matches
			// friend@localhost; nothing is written and the file still holds one entry.
			table.setValueAt(" friend@localhost ", 1, 0);
			table.setValueAt("二重", 1, 2);
		});

		click(DatabaseUpdate.save2FileButton);
		assertEquals("送信元メールアドレスが重複しています.(friend@localhost)", answer(JOptionPane.OK_OPTION));
		assertEquals(1, TestFiles.load("database.xml").size());
	}
}
