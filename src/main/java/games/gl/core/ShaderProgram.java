package games.gl.core;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

/**
 * The plain program of the editor: compiles a vertex/fragment pair from the assets and caches
 * the attribute and uniform locations. It uses the same names as games.shader.FilterShaderProgram,
 * so a Mesh binds either kind the same way.
 */
public class ShaderProgram implements Disposable {
	private final String TAG = "ShaderProgram";

	private final int NO_PROGRAM = 0; // 0 means no program in OpenGL
	/**
	 * GL returns this from glGetAttribLocation and glGetUniformLocation when a name is absent or
	 * inactive; GL ignores a glUniform* call made with it.
	 */
	private final int NO_VAL = -1;

	public static final String POSITION_ATTRIBUTE = "in_pos";
	public static final String COLOR_ATTRIBUTE = "in_color";
	public static final String TEXCOORD_ATTRIBUTE = "in_texCoord";
	public static final String MVP_UNIFORM = "mvp";
	public static final String U_TEXTURE_UNIFORM = "u_texture";

	public int positionHandle = NO_VAL;
	public int colorHandle = NO_VAL;
	public int texCoordHandle = NO_VAL;
	public int mvpHandle = NO_VAL;
	public int u_textureHandle = NO_VAL;
	public int programHandle = NO_PROGRAM;

	/**
	 * Textured program: the built-in vertex shader with the fragment shader in the asset
	 * shader + ".glsl", e.g. "shaders/main_shader" reads "shaders/main_shader.glsl".
	 */
	public ShaderProgram(boolean isNormals, Context context, String shader) {
		String vsh =
				"attribute vec4 in_pos;\n" +
				"attribute vec4 in_color;\n" +
				"attribute vec2 in_texCoord;\n" +
				"uniform mat4 mvp;\n" +
				"varying vec4 v_color;\n" +
				"varying vec2 v_texCoords;\n" +
				"\n" +
				"void main()\n" +
				"{\n" +
				" v_color = in_color;\n" +
				" v_texCoords = in_texCoord;\n" +
				" gl_Position = mvp * in_pos;\n" +
				"}\n";
		String fsh = RawResourceReader.readTextFileFromAssets(context, shader + ".glsl");
		programHandle = GlUtils.createProgramHandle(vsh, fsh, new String[] { POSITION_ATTRIBUTE, TEXCOORD_ATTRIBUTE });

		positionHandle = getAttribLoc(POSITION_ATTRIBUTE);
		checkErrorInBinding(positionHandle, POSITION_ATTRIBUTE);

		colorHandle = getAttribLoc(COLOR_ATTRIBUTE);
		checkErrorInBinding(colorHandle, COLOR_ATTRIBUTE);

		texCoordHandle = getAttribLoc(TEXCOORD_ATTRIBUTE);
		checkErrorInBinding(texCoordHandle, TEXCOORD_ATTRIBUTE);

		mvpHandle = getUniformaLoc(MVP_UNIFORM);
		checkErrorInBinding(mvpHandle, MVP_UNIFORM);

		u_textureHandle = getUniformaLoc(U_TEXTURE_UNIFORM);
		checkErrorInBinding(u_textureHandle, U_TEXTURE_UNIFORM);
	}

	/**
	 * Untextured program from two asset files named in full, with attributes bound to their
	 * array index. Only position, colour and mvp are looked up, so u_textureHandle stays -1.
	 */
	public ShaderProgram(Context context, String vertexFile, String fragmentFile, String[] attributes) {
		String vsh = RawResourceReader.readTextFileFromAssets(context, vertexFile);
		String fsh = RawResourceReader.readTextFileFromAssets(context, fragmentFile);
		programHandle = GlUtils.createProgramHandle(vsh, fsh, attributes);

		positionHandle = getAttribLoc(POSITION_ATTRIBUTE);
		checkErrorInBinding(positionHandle, POSITION_ATTRIBUTE);

		colorHandle = getAttribLoc(COLOR_ATTRIBUTE);
		checkErrorInBinding(colorHandle, COLOR_ATTRIBUTE);

		mvpHandle = getUniformaLoc(MVP_UNIFORM);
		checkErrorInBinding(mvpHandle, MVP_UNIFORM);
	}

	/**
	 * Only logs; a missing name keeps its handle at -1.
	 */
	private void checkErrorInBinding(int val, String attribName) {
		if (val == NO_VAL)
			Log.e(TAG, "Attrib not found " + attribName);
	}

	private int getAttribLoc(String nameInShader) {
		return GLES20.glGetAttribLocation(programHandle, nameInShader);
	}

	public int getUniformaLoc(String nameInShader) {
		return GLES20.glGetUniformLocation(programHandle, nameInShader);
	}

	/**
	 * Must come before binding textures, setting uniforms and drawing, which act on the current
	 * program.
	 */
	public void begin() {
		GLES20.glUseProgram(programHandle);
	}

	public void end() {
		GLES20.glUseProgram(0);
	}

	/**
	 * Alpha blending: out = src*a + dst*(1-a).
	 */
	public void enableBlending() {
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public void disableBlending() {
		GLES20.glDisable(GLES20.GL_BLEND);
	}

	@Override
	public void dispose() {
		GLES20.glUseProgram(0);
		GLES20.glDeleteProgram(programHandle);
	}
}
