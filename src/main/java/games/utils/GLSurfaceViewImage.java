/*
 * Turns the current OpenGL frame into an Android bitmap, crops it to the window rectangle covered
 * by a mesh, and writes it as a JPEG or PNG, either to the gallery or to a temporary file that is
 * then shared. saveBitmap and shareBitmap run the same steps in order: read w by h pixels with
 * glReadPixels, swap red and blue, flip the rows, map mesh vertex coordinates to window pixels,
 * crop, then save. Both must run on a thread whose current OpenGL context holds the frame, since
 * glReadPixels reads from that context. The remaining methods read default shared preferences or
 * empty the cache directory.
 */
package games.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.preference.PreferenceManager;

import com.dalrolor.PointConvert;
import com.norvania.perfecteditor.smartcamera.EffectPallete;
import com.norvania.perfecteditor.smartcamera.HomeActivity;
import com.beldarex.GLScreenImage;

import games.gl.core.Mesh;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressLint("NewApi")
public class GLSurfaceViewImage {
	static String TAG= "GLSurfaceViewImage";
	/**
	 * for save image in gallary 
	 */
	@SuppressLint("NewApi") public static void saveBitmap(EffectPallete ctx, int w, int h, Mesh meshForCommon) {
        final int mWidth = w;
        final int mHeight = h;

        int mBitmapOffset = mWidth * mHeight;
        ByteBuffer bufferPixel = ByteBuffer.allocateDirect(mBitmapOffset * 4 * 4);
        bufferPixel.order(ByteOrder.nativeOrder());
        // Rows arrive bottom row first, because OpenGL's origin is the lower-left corner, and each
        // pixel is four bytes in R, G, B, A order.
        GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, bufferPixel);
        int pixelsBuffer[] = new int[mBitmapOffset];
        // With native order on a little-endian device, each pixel read as an int becomes
        // 0xAABBGGRR.
        bufferPixel.asIntBuffer().get(pixelsBuffer);
        for (int i = 0; i < mBitmapOffset; i++) {
            // Keeps alpha and green, moves red from the low byte up to bits 16-23 and blue down to
            // the low byte, giving the 0xAARRGGBB form setPixels takes; for example 0xFF332211
            // becomes 0xFF112233.
            pixelsBuffer[i] = ((pixelsBuffer[i] & 0xff00ff00)) | ((pixelsBuffer[i] & 0x000000ff) << 16) | ((pixelsBuffer[i] & 0x00ff0000) >> 16);
        }
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);	
        // Starting at the last row (offset w*h-w) with a stride of -w flips the image upright:
        // with w=3 and h=2, bitmap row 0 gets array entries 3..5 and row 1 gets entries 0..2.
        bitmap.setPixels(pixelsBuffer, mBitmapOffset-mWidth, -mWidth, 0, 0, mWidth, mHeight); 
        	try{
        		float x1,y1;
        		double x2,y2;
        		// The cast applies to the width before dividing, so 1080/1920 gives 0.5625 rather
        		// than integer 0; in mesh space x spans -rx..+rx and y spans -1..+1.
        		float rx =(float) LayoutUtils.getWindowWidth()/LayoutUtils.getWindowHeight();
        		float ry =1.0f;
        		 // Vertex entries 0 and 3 are read as x values and entries 1 and 7 as y values,
        		 // each mapped from its mesh range to window pixels.
        		 x1 = (float) PointConvert.ConvertFromRange1ToRange2Output(-rx,+rx, 0, LayoutUtils.getWindowWidth(),meshForCommon.getVertices()[0]);
        		 y1 = (float) PointConvert.ConvertFromRange1ToRange2Output(-ry,+ry, 0, LayoutUtils.getWindowHeight(),meshForCommon.getVertices()[7]);
        		 x2 = PointConvert.ConvertFromRange1ToRange2Output(-rx,+rx, 0, LayoutUtils.getWindowWidth(),meshForCommon.getVertices()[3]);
        		 y2 = PointConvert.ConvertFromRange1ToRange2Output(-ry,+ry, 0, LayoutUtils.getWindowHeight(),meshForCommon.getVertices()[1]);
        		// X values are mirrored by subtracting them from the window width; y2 is passed as
        		// the top edge and y1 - y2 as the height.
        		bitmap = CropSaveImage.cropGLScreenImage(bitmap,LayoutUtils.getWindowWidth()-(int)x2,(int)y2,LayoutUtils.getWindowWidth()-(int)x1,(int)y1-(int)y2);
  
        		// Only ".jpg", in any letter case, selects JPEG; any other value saves as PNG, and
        		// a null save_format throws into the catch below.
        		if(HomeActivity.save_format.equalsIgnoreCase(".jpg"))
        			SaveImage.saveInGalleryImage(ctx, bitmap, StaticUtils.fileName, StaticUtils.folderName, "jpg" , Bitmap.CompressFormat.JPEG, 100, true);
        		else 
        			SaveImage.saveInGalleryImage(ctx, bitmap, StaticUtils.fileName, StaticUtils.folderName, "png" , Bitmap.CompressFormat.PNG, 100, true);
        		
        	}catch (Exception e) {
        		e.printStackTrace();
        		// A failure in cropping or saving clears the shared path, so later readers see
        		// null instead of an earlier file.
        		SaveImage.imagePath = null;
			}
        
	}
	
	
	/**
	 * For share Image via sharable
	 */
	 public static void shareBitmap(Activity ctx, int w, int h, Mesh meshForCommon) {
	        final int mWidth = w;
	        final int mHeight = h;

	        int mBitmapOffset = mWidth * mHeight;
	        ByteBuffer bufferPixel = ByteBuffer.allocateDirect(mBitmapOffset * 4 * 4);
	        bufferPixel.order(ByteOrder.nativeOrder());
	        GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, bufferPixel);
	        int pixelsBuffer[] = new int[mBitmapOffset];
	        bufferPixel.asIntBuffer().get(pixelsBuffer);
	        for (int i = 0; i < mBitmapOffset; i++) {
	            pixelsBuffer[i] = ((pixelsBuffer[i] & 0xff00ff00)) | ((pixelsBuffer[i] & 0x000000ff) << 16) | ((pixelsBuffer[i] & 0x00ff0000) >> 16);
	        }
		        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
		        bitmap.setPixels(pixelsBuffer, mBitmapOffset-mWidth, -mWidth, 0, 0, mWidth, mHeight);
		        try {
		        	float x1, y1;
		        	double x2, y2;
					float rx = (float) LayoutUtils.getWindowWidth()
							/ LayoutUtils.getWindowHeight();
					float ry = 1.0f;
					x1 = (float) PointConvert.ConvertFromRange1ToRange2Output(-rx, +rx,
							0, LayoutUtils.getWindowWidth(),
							meshForCommon.getVertices()[0]);
					y1 = (float) PointConvert.ConvertFromRange1ToRange2Output(-ry, +ry,
							0, LayoutUtils.getWindowHeight(),
							meshForCommon.getVertices()[7]);
					x2 = PointConvert.ConvertFromRange1ToRange2Output(-rx, +rx,
							0, LayoutUtils.getWindowWidth(),
							meshForCommon.getVertices()[3]);
					y2 = PointConvert.ConvertFromRange1ToRange2Output(-ry, +ry,
							0, LayoutUtils.getWindowHeight(),
							meshForCommon.getVertices()[1]);
					bitmap = CropSaveImage.cropGLScreenImage(bitmap,
							LayoutUtils.getWindowWidth() - (int) x2, (int) y2,
							LayoutUtils.getWindowWidth() - (int) x1, (int) y1
									- (int) y2);
					if(bitmap !=null){
	        			 
	        			try {
	        				// The share format preference defaults to 1, which writes a JPEG; any
	        				// other stored value writes a PNG, and the file goes to the temp
	        				// folder rather than the gallery.
	        				int format = GLScreenImage.getFormat(ctx, "shareformat",1);
	        				if(format == 1){
	        					SaveImage.saveTemporaryImage(ctx, bitmap, StaticUtils.fileName, "temp", "jpg", Bitmap.CompressFormat.JPEG, 100, true);
	        					Debug.showLogWithCustomTag("ShareBitmap","in jpg");
	        				}else{
	        					SaveImage.saveTemporaryImage(ctx, bitmap, StaticUtils.fileName, "temp", "png", Bitmap.CompressFormat.PNG, 100, true);
	        					Debug.showLogWithCustomTag("ShareBitmap", "in png");
	        				}
	        				// Shares whatever path SaveImage.imagePath holds, so this must come
	        				// after the write above; a failed write leaves it null.
	        				SaveImage.shareImage(ctx,SaveImage.imagePath, StaticUtils.mailSubject);
	        			} catch (IOException e) {
	        				e.printStackTrace();

	        			}
	        		}
				} catch (Exception e) {
					// Exceptions other than IOException, from cropping or the temp write, end
					// here, and SaveImage.imagePath is left as it was.
					e.printStackTrace();
				}
			
	    }
	 /**
	  * Returns null when foldername has never been stored.
	  */
	 public static String getFolderName(Activity ctx){
			SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(ctx);
			String folderName = pref.getString("foldername", null);
			return folderName;
		}
		/**
		 * Returns 0 when imagesize has never been stored.
		 */
		public static int getImageQuality(Activity ctx){
			SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(ctx);
			int quality = pref.getInt("imagesize", 0);
			return quality;
		}


		/**
		 * Returns 0 when imgformat is unset; the save and share paths above take their formats
		 * from other sources.
		 */
		public static int getImageFormat(Activity ctx){
			SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(ctx);
			int format = pref.getInt("imgformat", 0);
			return format;
		}
		
		/**
		 * for clear cache data: deletes the files in the app cache directory
		 */
		public static void trimCache(Context context) {
			   // Deletes only the direct children and ignores each result, so a subdirectory that
			   // still holds files remains, because File.delete fails on a non-empty directory.
			   File dir = context.getCacheDir();
			   if (dir!= null && dir.isDirectory()) {
			        File[] children = dir.listFiles();
			        // listFiles returns null on an I/O error, which would otherwise throw in the
			        // loop.
			        if (children != null) {
						for (File temp : children) {
							temp.delete();
						}
					}
			    }
		}

}
