/*
 * Holds one sticker on the editing canvas: a texture and plane mesh for normal drawing, plus a
 * second texture and mesh that render its border line. Both constructors size the planes from the
 * bitmap's width and height, passed through nor(), then arm the loading animation. Each
 * updateLoadingAnimation call shrinks the image mesh around a random offset and requests a render.
 * Once the scale falls to 0.4 or below, it removes the fragment's draw runnable callbacks and
 * stops. The touchId tells stickers apart for tap counting.
 */
package com.dalrolor;

import android.graphics.Bitmap;

import com.beldarex.EditorFragment;

import games.gl.core.BitmapUtils;
import games.gl.core.Camera;
import games.gl.core.MathUtils;
import games.gl.core.Mesh;
import games.gl.core.ShaderProgram;
import games.gl.core.Texture;
import games.gl.core.Vector2;

public class TextContainer
{
	public int shaderFragementIndex = 0;
	public Texture texture;
	public Texture fboTexture;
	public Mesh texMesh;
	public Mesh fboMesh;
	public int touchId;
	
	/**
	 * Set by both constructors and cleared by updateLoadingAnimation when the shrink ends.
	 */
	public boolean loadingAnimation = false;
	float scaleFactorAnimation = 1.0f;
	Vector2 translateFactorAnimation = new Vector2();
	EditorFragment ctx;
	
	public boolean isBorder;
	int textColor;
	String fontTypeface;
	String textString;
	int isTextSticker = 0;
	
	public TextContainer(EditorFragment ctx, int drawableId, int touchId,int isSticker)
	{
		this.ctx = ctx;
		
		Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromResource(ctx.getActivity(), drawableId, 400, 400);
		Vector2 factor = new Vector2(bitmap.getWidth(), bitmap.getHeight());
		// The width and height pair, after nor(), gives both planes their proportions.
		factor.nor();
		
		this.touchId = touchId;
		
		texture = new Texture(bitmap, false);
		fboTexture = new Texture(bitmap, true);

		texMesh = new Mesh();
		// The mesh returned by getPlane replaces the one just created, and the identity model
		// matrix starts it untransformed.
		texMesh = texMesh.getPlane(factor, new float[] { 1f, 1f, 1f, 1f });
		texMesh.modelMatrix.setIdentity();

		fboMesh = Mesh.getFBOPlane(factor, new float[] { 1f, 1f, 1f, 1f });
		fboMesh.modelMatrix.setIdentity();
		// The random offset ranges from -0.6 to 0.6 in x and from -0.3 to 0.3 in y, and it is the
		// translation used throughout the loading animation.
		translateFactorAnimation = new Vector2(getRandom(-0.6f, 0.6f), getRandom(-0.3f, 0.3f));
		scaleFactorAnimation = 1.0f;
		loadingAnimation = true;
		
		isTextSticker = isSticker;
				
	}
	
	/**
	 * Builds the sticker from a bitmap the caller already has and stores the text color, font name
	 * and border flag. The bitmap is not recycled here.
	 */
	public TextContainer(EditorFragment ctx, Bitmap bitmap, int touchId, int textColor, String fontTypeFace, boolean isBorder,int isText)
	{
		Vector2 factor = new Vector2(bitmap.getWidth(), bitmap.getHeight());
		factor.nor();

		this.touchId = touchId;
		this.isBorder = isBorder;
		this.ctx = ctx;
		this.textColor = textColor;
		fontTypeface = fontTypeFace;

		texture = new Texture(bitmap, false);
		fboTexture = new Texture(bitmap, false);

		texMesh = new Mesh();
		texMesh = texMesh.getPlane(factor, new float[] { 1f, 1f, 1f, 1f });
		texMesh.modelMatrix.setIdentity();

		fboMesh = Mesh.getFBOPlane(factor, new float[] { 1f, 1f, 1f, 1f });
		fboMesh.modelMatrix.setIdentity();
		
		translateFactorAnimation = new Vector2(getRandom(-0.6f, 0.6f), getRandom(-0.3f, 0.3f));
		scaleFactorAnimation = 1.0f;
		loadingAnimation = true;
		
		isTextSticker = isText;
	}
	
	/**
	 * Reshapes both planes to a new bitmap's proportions and leaves the textures alone; only the
	 * bitmap's size is read, so it may be recycled afterwards.
	 */
	public void updateVerts(Bitmap bitmap, boolean isRecycle)
	{
		
		Vector2 factor = new Vector2(bitmap.getWidth(), bitmap.getHeight());
		factor.nor();
		
		texMesh.changeVerts(factor);
		fboMesh.changeFboVerts(factor);
		
		if(isRecycle)
			bitmap.recycle();
		
	}
	
	public void updateText(Bitmap b, boolean isRecycle)
	{
		// Both textures are disposed before being refilled from b; only the last fill may recycle it.
		texture.dispose();
		fboTexture.dispose();
		
		texture.updateTexture(b, false);
		fboTexture.updateTexture(b, isRecycle);
	}
	
	/**
	 * Draws the sticker with blending on. The camera takes texMesh's model matrix, so the scale
	 * and translation set on texMesh place the drawing.
	 */
	public void texRender(ShaderProgram shaderProgram, Camera camera)
	{
		shaderProgram.enableBlending();
		shaderProgram.begin();

		texture.bind(shaderProgram.u_textureHandle);
		camera.updateMatrices(texMesh.modelMatrix);
		texMesh.render(shaderProgram, camera);

		shaderProgram.disableBlending();
		shaderProgram.end();
	}
	
	/**The Border line is rendered through this fbo object*/
	public void fboRender(ShaderProgram shaderProgram, Camera camera)
	{
		shaderProgram.begin();

		fboTexture.bindFbo(shaderProgram.u_textureHandle);
		// The border also uses texMesh's model matrix, so it follows the sticker's scale and
		// position rather than fboMesh's own matrix.
		camera.updateMatrices(texMesh.modelMatrix);
		fboMesh.fboRenderLine(shaderProgram, camera);

		shaderProgram.disableBlending();
		shaderProgram.end();
		
	}
	
	public void setTextString(String textString)
	{
		this.textString = textString;
	}
	
	public String getTextString()
	{
		return textString;
	}
	
	public void setTextColor(int color)
	{
		textColor = color;
	}
	
	public int getTextColor()
	{
		return textColor;
	}
	
	public String getFontTypeface()
	{
		return fontTypeface;
	}
	
	public void setFontTypeface(String fontTypeface)
	{
		this.fontTypeface = fontTypeface;
	}
	
	public void updateLoadingAnimation(){


		if (loadingAnimation)
		{
			// Starting from 1.0, each call lowers the scale by 0.09: 1.0, 0.91, and so on down to
			// 0.46. The next value, 0.37, fails this test, so seven scaled frames are applied
			// before the stop branch runs.
			if(scaleFactorAnimation > 0.4f)
			{
				texMesh.setToScale(scaleFactorAnimation, scaleFactorAnimation, 1f);
				texMesh.setToTranslate(translateFactorAnimation.x, translateFactorAnimation.y, 0f);

				scaleFactorAnimation -= 0.09f;
				ctx.requestRender(); 
			}
			else
			{
	
				// Removing the pending draw callbacks and clearing the flag end the animation, so
				// later calls do nothing.
				ctx.drawHandler.removeCallbacks(ctx.drawRunnable); 
				ctx.requestRender();
				loadingAnimation = false;
			}
		}
	
	}
	
	private float getRandom(float min, float max){
		return MathUtils.random(min, max);
	}

	public void setIsBorder(boolean isBorder)
	{
		this.isBorder = isBorder;
	}
	
	public boolean getIsBorder()
	{
		return isBorder;
	}
	
	/**Returns the held values whether the text is text sticker or image sticker*/
	public int getIsTextSticker()
	{
		return isTextSticker;
	}
	
}
