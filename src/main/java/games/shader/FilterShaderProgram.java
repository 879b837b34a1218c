/*
 * Wraps an OpenGL ES 2.0 program used for image effects. Each constructor compiles a vertex and a
 * fragment shader into programHandle, then looks up the shared attribute and uniform handles and
 * logs whether each was found. Subclasses add their own uniforms through two hooks: onInit fetches
 * their locations and getUniformValues uploads their values. A caller binds the program with
 * begin, sets uniforms while it is bound, and unbinds with end. updateTextureFragment swaps the
 * fragment shader in place by deleting the old program and repeating the lookups, and dispose
 * frees the program.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import games.gl.core.GlUtils;
import games.gl.core.RawResourceReader;

public abstract class FilterShaderProgram implements ShaderFilter{
    private final String TAG = "ShaderProgram";
    private final boolean debug = true;

    private final int NO_PROGRAM = 0; // 0 means no program in OpenGL
    /**
     * Value that glGetAttribLocation and glGetUniformLocation return when a name is not an active
     * variable in the program; it is also the starting value of every handle before lookup.
     */
    private final int NO_VAL = -1;

    /**
     * Set by subclasses through setFilter. When true, the program has its own uniforms and onInit
     * must run after each program build so their locations refer to the current programHandle.
     */
    boolean isFilter = false;

    /**
     * Names the shaders must use for the shared inputs. The lookups below query exactly these
     * strings, so renaming a variable in GLSL without changing it here leaves its handle at -1.
     */
    public static final String POSITION_ATTRIBUTE = "in_pos";
    public static final String NORMAL_ATTRIBUTE = "in_normal";
    public static final String COLOR_ATTRIBUTE = "in_color";
    public static final String TEXCOORD_ATTRIBUTE = "in_texCoord";
    public static final String MVP_UNIFORM = "mvp";
    public static final String U_TEXTURE_UNIFORM = "u_texture";

    /**
     * Uniform names for effect shaders; of these three, only MYVALUE_UNIFORM is looked up in this
     * class.
     */
    public static final String MYVALUE_UNIFORM = "myValue";
    public static final String MATRIX_UNIFORM = "colorMatrix";
    public static final String INTENSITY_UNIFORM = "intensity";



    /**
     * Locations cached per program. They hold -1 until a constructor or updateTextureFragment
     * fills them, and they are valid only for the programHandle they were queried from.
     */
    public int positionHandle = NO_VAL;
    public int colorHandle = NO_VAL;
    public int normalHandle = NO_VAL;
    public int texCoordHandle = NO_VAL;
    public int mvpHandle = NO_VAL;
    public int myValueHandle = NO_VAL;

    public int u_textureHandle = NO_VAL;
    public int programHandle = NO_PROGRAM;

    /**
     * Kept so updateTextureFragment can read new fragment shaders from assets after construction.
     */
    Context context = null;

    /**
     * Builds the program from two asset files and passes the given attribute names to
     * GlUtils.createProgramHandle. Unlike the other constructors, it does not look up the normal,
     * texture coordinate or u_texture handles, so those stay -1.
     */
    public FilterShaderProgram(Context context,String vshFile,String fshFile,String [] attrib) {
        this.context = context;
        // load shaders from file
        String vsh = RawResourceReader.readTextFileFromAssets(context, vshFile);
        String fsh = RawResourceReader.readTextFileFromAssets(context, fshFile);
        programHandle = GlUtils.createProgramHandle(vsh, fsh, attrib);

        positionHandle = getAttribLoc(POSITION_ATTRIBUTE);
        checkErrorInBinding(positionHandle,POSITION_ATTRIBUTE);

        colorHandle = getAttribLoc(COLOR_ATTRIBUTE);
        checkErrorInBinding(colorHandle,COLOR_ATTRIBUTE);

        mvpHandle = getUniformaLoc(MVP_UNIFORM);
        checkErrorInBinding(mvpHandle,MVP_UNIFORM);

        myValueHandle = getUniformaLoc(MYVALUE_UNIFORM);

        if (isFilter) {
            onInit();
        }
        checkErrorInBinding(myValueHandle,MYVALUE_UNIFORM);

    }


    /**
     * Builds the program from the built-in vertex shader and the effect/greenfilter.glsl fragment
     * asset. isNormals decides whether normalHandle is looked up; otherwise it stays -1.
     */
    public FilterShaderProgram(boolean isNormals, Context context) {
        this.context = context;
        programHandle = loadDefaultShaders(context);

        positionHandle = getAttribLoc(POSITION_ATTRIBUTE);
        checkErrorInBinding(positionHandle,POSITION_ATTRIBUTE);
        GlUtils.checkGlError("atrib");

        colorHandle = getAttribLoc(COLOR_ATTRIBUTE);
        checkErrorInBinding(colorHandle,COLOR_ATTRIBUTE);
        GlUtils.checkGlError("atrib");

        //getting normal handle location of vertex shader
        if(isNormals){
            normalHandle = getAttribLoc(NORMAL_ATTRIBUTE);
            checkErrorInBinding(normalHandle,NORMAL_ATTRIBUTE);
        }

        texCoordHandle = getAttribLoc(TEXCOORD_ATTRIBUTE);
        checkErrorInBinding(texCoordHandle,TEXCOORD_ATTRIBUTE);

        mvpHandle = getUniformaLoc(MVP_UNIFORM);
        checkErrorInBinding(mvpHandle,MVP_UNIFORM);

        u_textureHandle = getUniformaLoc(U_TEXTURE_UNIFORM);
        checkErrorInBinding(u_textureHandle,U_TEXTURE_UNIFORM);

        // Fetched without a log, so a shader that lacks myValue leaves this at -1 with no message.
        myValueHandle = getUniformaLoc(MYVALUE_UNIFORM);

    }


    /**
     * Same lookups as the isNormals constructor, but the fragment shader comes from the asset
     * named by shader with .glsl appended. Every subclass here uses this form; for example,
     * effect/gamma loads effect/gamma.glsl.
     */
    public FilterShaderProgram(boolean isNormals, Context context, String shader) {
        this.context = context;
        programHandle = loadEffectShaders(context, shader);
        positionHandle = getAttribLoc(POSITION_ATTRIBUTE);
        checkErrorInBinding(positionHandle,POSITION_ATTRIBUTE);
        GlUtils.checkGlError("atrib");

        colorHandle = getAttribLoc(COLOR_ATTRIBUTE);
        checkErrorInBinding(colorHandle,COLOR_ATTRIBUTE);
        GlUtils.checkGlError("atrib");
        //getting normal handle location of vertex shader
        if(isNormals){
            normalHandle = getAttribLoc(NORMAL_ATTRIBUTE);
            checkErrorInBinding(normalHandle,NORMAL_ATTRIBUTE);
        }
        texCoordHandle = getAttribLoc(TEXCOORD_ATTRIBUTE);
        checkErrorInBinding(texCoordHandle,TEXCOORD_ATTRIBUTE);

        mvpHandle = getUniformaLoc(MVP_UNIFORM);
        checkErrorInBinding(mvpHandle,MVP_UNIFORM);

        u_textureHandle = getUniformaLoc(U_TEXTURE_UNIFORM);
        checkErrorInBinding(u_textureHandle,U_TEXTURE_UNIFORM);

        myValueHandle = getUniformaLoc(MYVALUE_UNIFORM);

    }


    public boolean isFilter(){
        return isFilter;
    }
    /**
     * Package-private, so only classes in games.shader can switch the flag.
     */
    abstract void setFilter(boolean isFilter);
    /**
     * Called after a program is built when isFilter is true. Implementations look up their own
     * uniform locations, which are tied to the current programHandle.
     */
    public abstract void onInit();
    /**
     * Implementations upload values with glUniform1f, which writes to the program currently in
     * use, so call this between begin and end.
     */
    public abstract void getUniformValues();





    /**
     * Only logs: a missing name (-1) is reported as an error, and a found one at info level with
     * its location. Construction continues either way, and the handle keeps -1.
     */
    private void checkErrorInBinding(int val, String attribName) {
        if (val == NO_VAL)
            Log.e(TAG, "Attrib not found " + attribName);
        else {
            Log.i(TAG, attribName + "--->" + val);
        }
    }

    /**
     * Queries programHandle, so results mean something only after the program is created. A
     * variable the GLSL compiler dropped as unused also yields -1.
     */
    public int getAttribLoc(String nameInShader) {
        return GLES20.glGetAttribLocation(programHandle, nameInShader);
    }

    public int getUniformaLoc(String nameInShader) {
        return GLES20.glGetUniformLocation(programHandle, nameInShader);
    }


    /**
     * Makes this program current; uniform uploads and draws that follow apply to it until end or
     * another glUseProgram call.
     */
    public void begin() {
        GLES20.glUseProgram(programHandle);
    }


    public void end() {
        GLES20.glUseProgram(0);
    }


    /**
     * Unbinding first stops the delete from being deferred while the program is still current.
     * programHandle keeps the deleted id afterwards, so begin should not run again until
     * updateTextureFragment has built a new program.
     */
    public void dispose() {
        GLES20.glUseProgram(0);
        GLES20.glDeleteProgram(programHandle);
    }


    /**
     * Alpha blending: output = src * srcAlpha + dst * (1 - srcAlpha). For example, a fragment with
     * alpha 0.25 contributes 25% over 75% of what is already in the framebuffer.
     */
    public void enableBlending() {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    public void disableBlending() {
        GLES20.glDisable(GLES20.GL_BLEND);
    }


    /**
     * The vertex shader passes in_color and in_texCoord through as varyings and transforms in_pos
     * by mvp. The fragment shader here is fixed to effect/greenfilter.glsl from assets.
     */
    private int loadDefaultShaders(Context context) {
        String vertexShader =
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

        String fragmentShader = RawResourceReader.readTextFileFromAssets(context, "effect/greenfilter.glsl");

        // Only the position and texture coordinate names go to createProgramHandle. The shader
        // also declares in_color, whose handle is looked up separately by the constructors.
        String[] attrib = {POSITION_ATTRIBUTE, TEXCOORD_ATTRIBUTE};

        return GlUtils.createProgramHandle(vertexShader, fragmentShader, attrib);
    }

    /**
     * Same vertex source as loadDefaultShaders; only the fragment asset differs, chosen by shader
     * plus .glsl.
     */
    private int loadEffectShaders(Context context, String shader) {
        String vertexShader =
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

        String fragmentShader = RawResourceReader.readTextFileFromAssets(context, shader+".glsl");
        String[] attrib = {POSITION_ATTRIBUTE, TEXCOORD_ATTRIBUTE};

        return GlUtils.createProgramHandle(vertexShader, fragmentShader, attrib);
    }


    /**
     * Replaces the current program with one that uses the same built-in vertex shader and the
     * fragment asset fshFile + .glsl; for example, effect/pink becomes effect/pink.glsl. The old
     * program is deleted first, and the handles are queried again because locations do not carry
     * over between programs. normalHandle is not requeried and keeps its old value.
     */
    public void updateTextureFragment(String fshFile){
        dispose();

        String vsh = "attribute vec4 in_pos;\n" +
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

        String[] attrib = {POSITION_ATTRIBUTE, TEXCOORD_ATTRIBUTE};

        // load shaders from file
        String fsh = RawResourceReader.readTextFileFromAssets(context, fshFile+".glsl");
        programHandle = GlUtils.createProgramHandle(vsh, fsh, attrib);
        positionHandle = getAttribLoc(POSITION_ATTRIBUTE);
        checkErrorInBinding(positionHandle,POSITION_ATTRIBUTE);
        GlUtils.checkGlError("atrib");
        colorHandle = getAttribLoc(COLOR_ATTRIBUTE);
        checkErrorInBinding(colorHandle,COLOR_ATTRIBUTE);
        GlUtils.checkGlError("atrib");
        texCoordHandle = getAttribLoc(TEXCOORD_ATTRIBUTE);
        checkErrorInBinding(texCoordHandle,TEXCOORD_ATTRIBUTE);
        mvpHandle = getUniformaLoc(MVP_UNIFORM);
        checkErrorInBinding(mvpHandle,MVP_UNIFORM);
        u_textureHandle = getUniformaLoc(U_TEXTURE_UNIFORM);
        checkErrorInBinding(u_textureHandle,U_TEXTURE_UNIFORM);
        myValueHandle = getUniformaLoc(MYVALUE_UNIFORM);
        // Subclass uniform locations also belong to the old program, so onInit runs again for
        // filter subclasses. Without it, getUniformValues would write to locations taken from the
        // deleted program.
        if (isFilter) {
            onInit();
        }
    }

    public void applyAt(String Color){

    }


}
