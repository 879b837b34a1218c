package games.gl.core;

import java.nio.FloatBuffer;

import games.shader.FilterShaderProgram;

/**
 * Holds a mesh's positions (x, y, z), colours (r, g, b, a) and texture coordinates (u, v) in
 * client-side buffers that the render methods hand to glVertexAttribPointer.
 */
public abstract class VertexData implements Disposable {

	public FloatBuffer vertBuffer;
	public FloatBuffer colorBuffer;
	public FloatBuffer uvBuffer;

	/**
	 * Leaves the buffers empty, for a mesh that is only used to build others.
	 */
	public VertexData() {
	}

	/**
	 * Copies the arrays into buffers. A null array leaves its buffer empty; no shader here reads
	 * normals, so they are not kept.
	 */
	public VertexData(float[] verts, float[] cols, float[] uvs, float[] norm) {
		if (verts != null)
			setVertices(verts);
		if (cols != null)
			colorBuffer = BufferUtils.getFloatBuffer(cols);
		if (uvs != null)
			setUVCoords(uvs);
	}

	public void setVertices(float[] verts) {
		vertBuffer = BufferUtils.getFloatBuffer(verts);
	}

	public void setUVCoords(float[] uvs) {
		uvBuffer = BufferUtils.getFloatBuffer(uvs);
	}

	/**
	 * Draws with the plain textured program; the program must be begun and the camera's matrices
	 * updated for this mesh first.
	 */
	public abstract void render(ShaderProgram program, Camera cam);

	/**
	 * Draws with an effect program, which also sends its own uniforms.
	 */
	public abstract void render(FilterShaderProgram program, Camera cam);

	/**
	 * Draws positions and colours only, without texture coordinates.
	 */
	public abstract void fboRender(ShaderProgram program, Camera cam);

	/**
	 * Drops the buffers; the mesh can't be drawn until new data is set.
	 */
	@Override
	public void dispose() {
		vertBuffer = null;
		colorBuffer = null;
		uvBuffer = null;
	}
}
