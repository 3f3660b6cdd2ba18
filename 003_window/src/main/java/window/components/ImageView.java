/*
 * Panel that stretches an image to its current size and caches the scaled copy. setViewImage and
 * removeImage drop the cache and request a repaint; paintComponent asks convertViewImage for a
 * copy matching the panel size, reusing the cache when both dimensions match. Scaling runs
 * asynchronously, so imageUpdate repaints once the cached copy is fully loaded. The scaling hint
 * is read from the first parameter, so setParams must have run before an image is painted.
 */
package window.components;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import org.apache.log4j.Logger;

/**
 * 画像表示専用のパネル
 * 
 * 
 */
public class ImageView extends PanelBase implements ImageObserver{

	/**
	 * 表示する画像
	 */
	protected Image imageSrc = null;

	/**
	 * 前回つくった表示用の画像 (非同期につくられる画像を、できあがった後に使う)
	 */
	private Image scaledImage = null;

	/* 自身のロガ - */
	private Logger logger = Logger.getLogger("ImageView");

	/* Generated serial version */
	private static final long serialVersionUID = 1000;

	/*-------------------------------------------------------------------------*/
	/**
	 * 表示する画像をセットする
	 * @param img 表示する画像オブジェクト
	 */
	public void setViewImage(Image img){
		imageSrc = img;
		// Dropping the cache forces a fresh scaled copy from the new source on the next paint.
		scaledImage = null;
		repaint();
	}
	
	/*-------------------------------------------------------------------------*/
	/**
	 * 表示画像を外す<br>
	 * 画像データやフレームの残骸を掃除する
	 */
	public void removeImage() {
		imageSrc = null;
		scaledImage = null;
		repaint();
		// System.gc only requests a collection; the JVM may ignore it.
		System.gc();
	}
	
	/*-------------------------------------------------------------------------*/
	/**
	 * 表示中の画像オブジェクトを返す
	 * @return 今 ImageView パネルで表示中の画像オブジェクト
	 */
	public Image getImage() {
		return imageSrc;
	}
	
	/*-------------------------------------------------------------------------*/
	/* 画像をパネルいっぱいに表示する */
	@Override
	public void paintComponent(Graphics graphics){
		if (logger.isDebugEnabled()) {
			logger.debug("\tstart");
		}
    super.paintComponent(graphics);
    
    /*
     * 表示用の画像をつくり
     * バッファーに設定してもらい
     * バッファーを表示（起点は自インスタンス）
     */
    Image img = convertViewImage();
    if( img != null ){
    	// With this as the observer, drawImage paints whatever part of the copy is ready and later
    	// reports progress to imageUpdate.
    	graphics.drawImage(img, 0, 0, this );
    }
	}
	
	/*-----------------------------------------------------------------------------------*/
	/**
	 * 画像処理アルゴリズムを使い、画像フレームに画像を収める
	 * @return 画像フレームに収まった画像オブジェクト
	 */
  private Image convertViewImage(){
  	Image viewImage = null;
  	
  	if( imageSrc != null ){
  		/* 前回の画像ができあがっていて、パネルのサイズならそのまま使う */
  		if( scaledImage != null && scaledImage.getWidth(null) == getWidth() && scaledImage.getHeight(null) == getHeight() ){
  			return scaledImage;
  		}
	  	// params must be set and non-empty here; the name is trimmed, so " SMOOTH " selects
	  	// SCALE_SMOOTH, and any unknown name falls back to SCALE_DEFAULT.
	  	int algorithmID = getImageAlgorithmID( params[0].trim() );
	  	
	  	/* getScaledInstance でパネルのサイズに拡大縮小する */
			viewImage = imageSrc.getScaledInstance( getWidth(), getHeight() , algorithmID );
			scaledImage = viewImage;
  	}
		return viewImage;
  }
  
  /*-------------------------------------------------------------------------*/
  /**
   * 画像のアルゴリズムIDを返す
   * @param algorithmName アルゴリズム名
   * @return アルゴリズムID
   */
  private int getImageAlgorithmID( String algorithmName ){
		int ID = Image.SCALE_DEFAULT;
		
		if( "FAST".equals(algorithmName) ){
			ID = Image.SCALE_FAST;
		}
		else if( "SMOOTH".equals(algorithmName) ){
			ID = Image.SCALE_SMOOTH;
		}
		else if( "REPLICATE".equals(algorithmName) ){
			ID = Image.SCALE_REPLICATE;
		}
		else if( "AREA_AVERAGING".equals(algorithmName) ){
			ID = Image.SCALE_AREA_AVERAGING;
		}
  	return ID;
  }
 
	/*-------------------------------------------------------------------------*/
	/**
	 * 画像オブザーバー
	 */
	@Override
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
		// 表示用の画像ができあがったら描き直す
		if ((infoflags & ALLBITS) != 0 && img == scaledImage) {
			// Only the cached scaled copy triggers a repaint, and only once ALLBITS reports it
			// complete; partial updates and other images are ignored.
			repaint();
		}
		// Returning true keeps this observer receiving further updates.
		return true;
	}
}
