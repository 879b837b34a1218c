/*
 * Builds textured, colored quads for GLES 2.0 drawing, and keeps a model matrix plus the vertex
 * array for corner queries. Factory methods fill position (xyz), RGBA and uv arrays and pass them
 * to the four-array constructor. The change and flip methods later replace vertex or uv data
 * through the base-class setters. The render methods bind the base-class buffers to the program's
 * attribute handles, upload the camera's mvp matrix and any filter uniforms, then draw six
 * vertices; fboRenderLine instead draws a four-vertex loop. The corner getters read the vertices
 * field, which only the four-array constructor, changeUV, changeVerts and changeFboVerts assign.
 */
package games.gl.core;

import android.annotation.SuppressLint;
import android.opengl.GLES20;

import games.shader.FilterShaderProgram;

@SuppressLint("NewApi")
public class Mesh extends VertexData {

	/**
	 * No draw call in this file sends this matrix; only the transform helpers and the corner
	 * getters use it.
	 */
	public Matrix4 modelMatrix = new Matrix4();
    public float myValue = 0.2f;
	/**
	 * render(ShaderProgram) sends this as the blur_value uniform; the next three fields feed
	 * contrast, exposure and sharpen the same way.
	 */
	public float basicShaderValue = 1.34f;
	public float contrastValue = 0.7f;
	public float exposureValue = 0.5f;
	public float detailValue = 5.85f;
	/**
	 * Holds the same array reference the constructor or a change method received. It is null after
	 * the no-arg constructor, so the corner getters would then throw NullPointerException.
	 */
	public float[] vertices;
	
	public Mesh() {
		super();
	}

	/**
	 * Stores verts itself in vertices, not a copy, so later writes to the caller's array are seen
	 * by the corner getters.
	 */
	public Mesh(float[] verts, float[] cols, float[] uvs, float[] norm) {
		super(verts, cols, uvs, norm);
		vertices = verts;
	}

	/**
	 * Replaces only the color buffer; colors needs four floats per vertex to match the 4-component
	 * pointer that render sets.
	 */
	public void updateColorBuffer(float[] colors) {
		colorBuffer = BufferUtils.getFloatBuffer(colors);
	}
	
	/**
	 * Returns a new mesh and leaves this one untouched. It builds two triangles (BL, BR, TR and
	 * BL, TL, TR) spanning ±x and ±y at z=0, and gives every vertex the RGBA in color[0..3]. The
	 * uvs put v=1 on the bottom edge, matching originalFlip.
	 */
	public Mesh getPlane(Vector2 normScaleVector, float[] color) {
		
		float[] verts = new float[] {
				-1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f,

				-1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				-1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f				
		};
		
		float[] colorComb = {
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
		};
		// i steps 0, 4, ..., 20, writing one RGBA group for each of the six vertices; color needs
		// at least four entries.
		for(int i=0; i<colorComb.length; i+=4) {
			int j = i;
			colorComb[j++] = color[0];
			colorComb[j++] = color[1];
			colorComb[j++] = color[2];
			colorComb[j] = color[3];
		}
		
		float[] uvs = new float[] {
				0f, 1f,
				1f, 1f,
				1f, 0f,
				0f, 1f,
				0f, 0f,
				1f, 0f
		};
		return new Mesh(verts, colorComb, uvs, null);
	}

	/**
	 * Same layout as getPlane, but with fixed ±1 extents that ignore any scale.
	 */
	public Mesh getFullScreenPlane(float[] color) {
		
		float[] verts = new float[] {
				-1.0f, -1.0f, 0.0f,
				1.0f, -1.0f, 0.0f,
				1.0f, 1.0f, 0.0f,

				-1.0f, -1.0f, 0.0f,
				-1.0f, 1.0f, 0.0f,
				1.0f, 1.0f, 0.0f				
		};
		
		float[] colorComb = {
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
		};
		for(int i=0; i<colorComb.length; i+=4) {
			int j = i;
			colorComb[j++] = color[0];
			colorComb[j++] = color[1];
			colorComb[j++] = color[2];
			colorComb[j] = color[3];
		}
		
		float[] uvs = new float[] {
				0f, 1f,
				1f, 1f,
				1f, 0f,
				0f, 1f,
				0f, 0f,
				1f, 0f
		};
		return new Mesh(verts, colorComb, uvs, null);
	}
	
	
	/**
	 * Divides the caller's normScaleVector in place before use, so reusing the same vector shrinks
	 * it again. Example with x=0.5, y=0.5, w=1080, h=1920: devideVal is 0.5625 and y is not above
	 * 0.8. temp is -0.5, which is below 0.5625, so both components become about 0.333.
	 */
	public Mesh getPlane(Vector2 normScaleVector, float[] color, float thickness, int w, int h) {
		
		// This is float division, so an h of zero yields infinity rather than an exception.
		float devideVal = (float)w/h;
		
		float temp = -1.0f * normScaleVector.x;
		if(1.0f * normScaleVector.y > 0.8f) {
			normScaleVector.x/=1.1f;
			normScaleVector.y/=1.1f;
		} else if(temp < devideVal) {
			normScaleVector.x/=1.5f;
			normScaleVector.y/=1.5f;
			
		}
		
		// thickness pushes every edge outward, so the quad is 2x+2·thickness wide; with x=0.333
		// and thickness 0.05 it spans -0.383 to 0.383.
		float[] verts = new float[] {
				-1.0f * normScaleVector.x - thickness, -1.0f * normScaleVector.y - thickness, 0.0f,
				1.0f * normScaleVector.x + thickness, -1.0f * normScaleVector.y - thickness, 0.0f,
				1.0f * normScaleVector.x + thickness, 1.0f * normScaleVector.y + thickness, 0.0f,

				-1.0f * normScaleVector.x - thickness, -1.0f * normScaleVector.y - thickness, 0.0f,
				-1.0f * normScaleVector.x - thickness, 1.0f * normScaleVector.y + thickness, 0.0f,
				1.0f * normScaleVector.x + thickness, 1.0f * normScaleVector.y + thickness, 0.0f				
		};
		
		float[] colorComb = {
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
		};
		for(int i=0; i<colorComb.length; i+=4) {
			int j = i;
			colorComb[j++] = color[0];
			colorComb[j++] = color[1];
			colorComb[j++] = color[2];
			colorComb[j] = color[3];
		}
		
		// The uvs extend past [0,1] by the same thickness, measured in uv units rather than vertex
		// units; how values outside [0,1] sample depends on the texture wrap mode.
		float[] uvs = new float[] {
				0f - thickness, 1f + thickness,
				1f + thickness, 1f + thickness,
				1f + thickness, 0f - thickness,
				0f - thickness, 1f + thickness,
				0f - thickness, 0f - thickness,
				1f + thickness, 0f - thickness
		};
		return new Mesh(verts, colorComb, uvs, null);
	}

	
	/**
	 * Static; builds four vertices in outline order BL, BR, TR, TL (12 floats) with one RGBA group
	 * each, matching fboRenderLine's four-vertex loop.
	 */
	public static Mesh getFBOPlane(Vector2 normScaleVector, float[] color) {
		
		float[] verts = new float[] {
				-1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f,

				-1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f			
		};
		
		float[] colorComb = {
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
		};
		for(int i=0; i<colorComb.length; i+=4) {
			int j = i;
			colorComb[j++] = color[0];
			colorComb[j++] = color[1];
			colorComb[j++] = color[2];
			colorComb[j] = color[3];
		}
		
		float[] uvs = new float[] {
				0f, 1f,
				1f, 1f,
				1f, 0f,
				0f, 1f,
				0f, 0f,
				1f, 0f
		};
		return new Mesh(verts, colorComb, uvs, null);
	}

	/**
	 * Shrinks the caller's normScaleVector by 4.5 in place, builds a quad of that size, then
	 * setRightOnVerts moves it into one corner of mvpMatVerts. Example: x=0.9, y=0.45 become 0.2,
	 * 0.1, giving a width of 0.4 and a height of 0.2.
	 */
	public Mesh getCornerFramePlane(Vector2 normScaleVector, float[] color, float[] mvpMatVerts, int where) {
		normScaleVector.x/=4.5f;
		normScaleVector.y/=4.5f;
		
		float[] verts = new float[] {
				-1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f,

				-1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				-1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f				
		};
		// verts[3]-verts[0] is x-(-x)=2x and verts[7]-verts[4] is y-(-y)=2y; both are read before
		// setRightOnVerts overwrites those entries.
		float width = verts[3] - verts[0];
		float height = verts[7] - verts[4];
		
		verts = setRightOnVerts(verts, mvpMatVerts, width, height, where);
		
		float[] colorComb = {
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
				1f, 1f, 1f, 1f,
		};
		for(int i=0; i<colorComb.length; i+=4) {
			int j = i;
			colorComb[j++] = color[0];
			colorComb[j++] = color[1];
			colorComb[j++] = color[2];
			colorComb[j] = color[3];
		}
		
		float[] uvs = new float[] {
				0f, 1f,
				1f, 1f,
				1f, 0f,
				0f, 1f,
				0f, 0f,
				1f, 0f
		};
		return new Mesh(verts, colorComb, uvs, null);
	}
	
	
	/**
	 * Draws six vertices as triangles, so the buffers must hold at least six. Uniform locations
	 * are looked up by name on every call, and only the camera's mvp matrix is uploaded.
	 */
	@Override
	public void render(ShaderProgram program, Camera cam) {
		//bind vertex, color and uv attributes
		GLES20.glVertexAttribPointer(program.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertBuffer);
		GLES20.glEnableVertexAttribArray(program.positionHandle);
		GLES20.glVertexAttribPointer(program.colorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
		GLES20.glEnableVertexAttribArray(program.colorHandle);
		GLES20.glVertexAttribPointer(program.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, uvBuffer);
		GLES20.glEnableVertexAttribArray(program.texCoordHandle);
		//set camera projection-view matrix
		GLES20.glUniformMatrix4fv(program.mvpHandle, 1, false, cam.mvpMatrix.getMatrix(), 0);
		GLES20.glUniform1f(program.getUniformaLoc("blur_value"), basicShaderValue);

		GLES20.glUniform1f(program.getUniformaLoc("contrast"), contrastValue);
		GLES20.glUniform1f(program.getUniformaLoc("exposure"), exposureValue);
		GLES20.glUniform1f(program.getUniformaLoc("sharpen"), detailValue);
		
		//draw		
	    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}
	
	/**
	 * Binds position and color but no texture coordinates, then draws six vertices as triangles.
	 */
	@Override
	public void fboRender(ShaderProgram program, Camera cam) {
		//bind vertex and color attributes
		GLES20.glVertexAttribPointer(program.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertBuffer);
		GLES20.glEnableVertexAttribArray(program.positionHandle);
		GLES20.glVertexAttribPointer(program.colorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
		GLES20.glEnableVertexAttribArray(program.colorHandle);
		//set camera projection-view matrix
		GLES20.glUniformMatrix4fv(program.mvpHandle, 1, false, cam.mvpMatrix.getMatrix(), 0);
		//draw		
	    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	/**
	 * Fits the four-vertex outline layout built by getFBOPlane and changeFboVerts.
	 */
	public void fboRenderLine(ShaderProgram program, Camera cam) {
		//bind vertex and color attributes
		GLES20.glVertexAttribPointer(program.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertBuffer);
		GLES20.glEnableVertexAttribArray(program.positionHandle);
		GLES20.glVertexAttribPointer(program.colorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
		GLES20.glEnableVertexAttribArray(program.colorHandle);
		//set camera projection-view matrix
		GLES20.glUniformMatrix4fv(program.mvpHandle, 1, false, cam.mvpMatrix.getMatrix(), 0);
		//draw the four vertices as a closed outline
	    GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, 4);
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * The helpers below only forward to modelMatrix; the corner getters see the result, but no
	 * draw call here does.
	 */
	public void postMultiply(Matrix4 matrix) {
		modelMatrix.postMultiply(matrix);
	}
	
	public void scale(float scaleX, float scaleY, float scaleZ) {
		modelMatrix.scale(scaleX, scaleY, scaleZ);
	}

	public void rotate(float degrees, float axisX, float axisY, float axisZ) {
		modelMatrix.rotate(degrees, axisX, axisY, axisZ);
	}
	
	public void translate(float translateX, float translateY, float translateZ) {
		modelMatrix.translate(translateX, translateY, translateZ);
	}

	public void scale(Vector3 xyz) {
		modelMatrix.scale(xyz.x, xyz.y, xyz.z);
	}

	public void rotate(float degrees, Vector3 axis) {
		modelMatrix.rotate(degrees, axis.x, axis.y, axis.z);
	}
	
	public void translate(Vector3 xyz) {
		modelMatrix.translate(xyz.x, xyz.y, xyz.z);
	}

	public void setModelMatrix(float[] values) {
		modelMatrix.setReferenceValues(values);
	}

	public void setToScale(float scaleX, float scaleY, float scaleZ) {
		modelMatrix.setToScale(scaleX, scaleY, scaleZ);
	}
	
	public void setToScale(Vector3 xyz) {
		modelMatrix.setToScale(xyz.x, xyz.y, xyz.z);
	}

	public void setToTranslate(float translateX, float translateY, float translateZ) {
		modelMatrix.setToTranslate(translateX, translateY, translateZ);
	}
	
	public void setToTranslate(Vector3 xyz) {
		modelMatrix.setToTranslate(xyz.x, xyz.y, xyz.z);
	}

	/**
	 * Despite the name, this rebuilds vertex positions, not uvs, exactly as changeVerts does. It
	 * also stores the new array in vertices so the corner getters follow it.
	 */
	public void changeUV(Vector2 normScaleVector) {
		
		float[] verts = new float[] {
				-1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f,

				-1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				-1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f				
		};
		setVertices(verts);
		vertices = verts;
	}

	/**
	 * Sets ±1 positions through setVertices but leaves vertices unchanged, so the corner getters
	 * still read the previous array.
	 */
	public void setVertsToScreen() {
		float[] verts = new float[] {
				-1.0f, -1.0f, 0.0f,
				1.0f, -1.0f, 0.0f,
				1.0f, 1.0f, 0.0f,

				-1.0f, -1.0f, 0.0f,
				-1.0f, 1.0f, 0.0f,
				1.0f, 1.0f, 0.0f				
		};
		setVertices(verts);
		
	}

	/**
	 * Rewrites x and y of all six vertices in place, keeping z, so the width × height quad sits at
	 * a corner of mvpMatVerts in the six-vertex layout. where 0 anchors at its first vertex, 1 at
	 * the second minus width, and 2 at the third minus width and height. Any other value anchors
	 * at the fifth vertex minus height. Example: where=1, mvpMatVerts[3]=0.9, [4]=-0.6 and width
	 * 0.4 give x from 0.5 to 0.9, starting at y -0.6.
	 */
	private float[] setRightOnVerts(float[] verts, float[] mvpMatVerts, float width, float height, int where) {
		
		float x, y;
		if(where == 0) {
			x = mvpMatVerts[0];
			y = mvpMatVerts[1];
		} else if(where == 1) {
			x = mvpMatVerts[3] - width;
			y = mvpMatVerts[4];
		} else if(where == 2) {
			x = mvpMatVerts[6] - width;
			y = mvpMatVerts[7] - height;
		} else {
			x = mvpMatVerts[12];
			y = mvpMatVerts[13] - height;
		}
			// The vertex order matches getPlane: BL, BR, TR, BL, TL, TR.
			verts[0] = x;
			verts[1] = y;
			verts[2] = verts[2];
			verts[3] = x+ width;
			verts[4] = y;
			verts[5] = verts[5];
			verts[6] = x + width;
			verts[7] = y + height;
			verts[8] = verts[8];
			
			verts[9] =  x;
			verts[10] = y;
			verts[11] = verts[11];
			verts[12] = x;
			verts[13] = y + height;
			verts[14] = verts[14];
			verts[15] = x + width;
			verts[16] = y + height;
			verts[17] = verts[17];
		
		return verts;
		
	}


	/**
	 * Rebuilds the six-vertex ±x, ±y layout and keeps vertices in step for the corner getters.
	 */
	public void changeVerts(Vector2 normScaleVector) {
		float[] verts = new float[] {
				-1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f,

				-1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				-1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f				
		};
		setVertices(verts);
		vertices = verts;
	}

	/**
	 * Uses the four-vertex outline layout of getFBOPlane and leaves the uv buffer as it is.
	 */
	public void changeFboVerts(Vector2 normScaleVector) {
		float[] verts = new float[] {
				-1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, -1.0f * normScaleVector.y, 0.0f,
				1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f,

				-1.0f * normScaleVector.x, 1.0f * normScaleVector.y, 0.0f			
		};
		setVertices(verts);
		vertices = verts;
	}

	/**
	 * Each flip loads six uv pairs in getPlane's vertex order. Compared with originalFlip,
	 * flipHorizaontal maps u to 1-u, flipVertical maps v to 1-v, and bothFlip does both. For the
	 * first vertex that gives (0,1), (1,1), (0,0) and (1,0) respectively.
	 */
	public void bothFlip() {
		float[] uvs = new float[] {
				1f, 0f,
				0f, 0f,
				0f, 1f,

				1f, 0f,
				1f, 1f,
				0f, 1f
		};
		setUVCoords(uvs);
	}
	
	public void flipHorizaontal() {
		float[] uvs = new float[] {
				1f, 1f,
				0f, 1f,
				0f, 0f,

				1f, 1f,
				1f, 0f,
				0f, 0f
		};
		setUVCoords(uvs);
	}

	public void flipVertical() {
		float[] uvs = new float[] {
				0f, 0f,
				1f, 0f,
				1f, 1f,

				0f, 0f,
				0f, 1f,
				1f, 1f
		};
		setUVCoords(uvs);
	}

	public void originalFlip() {
		float[] uvs = new float[] {
				0f, 1f,
				1f, 1f,
				1f, 0f,

				0f, 1f,
				0f, 0f,
				1f, 0f
		};
		setUVCoords(uvs);
	}

	/**
	 * Transforms the first vertex (indices 0–2) by the model matrix read column-major: output i is
	 * x·m[i]+y·m[4+i]+z·m[8+i]+m[12+i], returned as x, y, z, w. Example: vertex (-0.5,-0.5,0) with
	 * an identity matrix except m[12]=0.2 gives (-0.3,-0.5,0,1).
	 */
	public float[] getVerticesLeftDownCorner() {
		float[] matrix = modelMatrix.getReferenceValues();
		float[] corner = new float[4];
		float[] transformed = new float[4];
		corner[0] = vertices[0];
		corner[1] = vertices[1];
		corner[2] = vertices[2];
		corner[3] = 1;
		int counter = 0;
		for(int i=0; i<4; i++) {
			transformed[i] = corner[0] * matrix[0 + counter] + corner[1] * matrix[4 + counter] +
							  corner[2] * matrix[8 + counter] + corner[3] * matrix[12 + counter];
			counter++;
		}
		return transformed;
	}

	/**
	 * Applies the same transform to the third vertex, indices 6–8, which is (x, y) in both the
	 * six- and four-vertex layouts.
	 */
	public float[] getVerticesRightUpCorner() {
		float[] matrix = modelMatrix.getReferenceValues();
		float[] corner = new float[4];
		float[] transformed = new float[4];
		corner[0] = vertices[6];
		corner[1] = vertices[7];
		corner[2] = vertices[8];
		corner[3] = 1;
		int counter = 0;
		for(int i=0; i<4; i++) {
			transformed[i] = corner[0] * matrix[0 + counter] + corner[1] * matrix[4 + counter] +
							  corner[2] * matrix[8 + counter] + corner[3] * matrix[12 + counter];
			counter++;
		}
		return transformed;
	}

	/**
	 * Uses the second vertex, indices 3–5, which is (x, -y) in both layouts.
	 */
	public float[] getVerticesRightBottomCorner() {
		float[] matrix = modelMatrix.getReferenceValues();
		float[] corner = new float[4];
		float[] transformed = new float[4];
		corner[0] = vertices[3];
		corner[1] = vertices[4];
		corner[2] = vertices[5];
		corner[3] = 1;
		int counter = 0;
		for(int i=0; i<4; i++) {
			transformed[i] = corner[0] * matrix[0 + counter] + corner[1] * matrix[4 + counter] +
							  corner[2] * matrix[8 + counter] + corner[3] * matrix[12 + counter];
			counter++;
		}
		return transformed;
	}

	/**
	 * Uses the fourth vertex, indices 9–11, which is (-x, y) in the four-vertex layout of
	 * changeFboVerts.
	 */
	public float[] getVerticesLeftUpCorner() {
		float[] matrix = modelMatrix.getReferenceValues();
		float[] corner = new float[4];
		float[] transformed = new float[4];
		corner[0] = vertices[9];
		corner[1] = vertices[10];
		corner[2] = vertices[11];
		corner[3] = 1;
		int counter = 0;
		for(int i=0; i<4; i++) {
			transformed[i] = corner[0] * matrix[0 + counter] + corner[1] * matrix[4 + counter] +
							  corner[2] * matrix[8 + counter] + corner[3] * matrix[12 + counter];
			counter++;
		}
		return transformed;
	}

	/**
	 * Returns the stored array itself, so callers that write to it change what the corner getters
	 * read.
	 */
	public float[] getVertices() {
		return vertices;
	}


	/**
	 * Binds and draws like render(ShaderProgram), but the filter uniforms come from
	 * program.getUniformValues() instead of this mesh's fields.
	 */
	@Override
	public void render(FilterShaderProgram program, Camera cam) {
		//bind vertex, color and uv attributes
		GLES20.glVertexAttribPointer(program.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertBuffer);
		GLES20.glEnableVertexAttribArray(program.positionHandle);
		GLES20.glVertexAttribPointer(program.colorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
		GLES20.glEnableVertexAttribArray(program.colorHandle);
		GLES20.glVertexAttribPointer(program.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, uvBuffer);
		GLES20.glEnableVertexAttribArray(program.texCoordHandle);
		//set camera projection-view matrix
		GLES20.glUniformMatrix4fv(program.mvpHandle, 1, false, cam.mvpMatrix.getMatrix(), 0);
		program.getUniformValues();
		
		//draw		
	    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}
}
