/*
 * Panel that loads an image named by its first parameter from the class path, sets its preferred
 * size to the image's size, and draws the image at the top-left corner.
 */
package window.components;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

public class ImagePanel extends PanelBase {
	private static final Logger logger = Logger.getLogger("ImagePanel");
	private static final long serialVersionUID = 1000;
	private BufferedImage bfImage = null;

	@Override
	public void setParams(String vals) {
		super.setParams(vals);
		if (params == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("no params");
			}
			return;
		}
		// An empty first parameter means no image is loaded.
		if ("".equals(params[0])) {
			if (logger.isDebugEnabled()) {
				logger.debug("no bfImage");
			}
			return;
		}
		try {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			// A missing resource or an unreadable format makes this or the next line throw; the
			// catch then clears bfImage and logs the error.
			bfImage = ImageIO.read(cl.getResource(params[0]));
			setPreferredSize(new Dimension(bfImage.getWidth(), bfImage.getHeight()));
		} catch (Exception e) {
			bfImage = null;
			logger.error(e.toString());
		}
	}

	public BufferedImage getImage() {
		return bfImage;
	}
	public void setImage(BufferedImage bfImage) {
		this.bfImage = bfImage;
	}

	@Override
	public void paint(Graphics g) {
		if (bfImage != null) {
			g.drawImage(bfImage, 0, 0, this);
		}
	}
}
