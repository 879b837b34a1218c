package games.gl.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.nio.IntBuffer;

public class GlUtils {

	private static Context context;
	private static boolean isDebug=true;

	public static float SCREEN_HGT=0;
	public static float SCREEN_WDTH=0;

	    
	public static int getGLSupport(Context context) {
		//Get a reference to the activity manager
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
		// reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means 2.0 and
		// any later version also returns 2.
		boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
		
		if (supportsEs2) 
			return 2;
	    else
			return 1;
	}	
	
	

	/**
	 * Returns a compiled shader handle, or deletes the shader and throws RuntimeException if
	 * creation or compilation fails.
	 */
	public static int loadShader(String shader, int shaderType) {
		String shaderTypeName = shaderType == GLES20.GL_VERTEX_SHADER ? "GL_VERTEX_SHADER"
				: "GL_FRAGMENT_SHADER";
		
		// glCreateShader returns 0 on failure, for example when no GL context is current.
		int shaderHandle = GLES20.glCreateShader(shaderType);
		int pShader=0;
		
		if (shaderHandle != 0) {
			pShader = shaderHandle;
			// Pass in the shader source.
			GLES20.glShaderSource(shaderHandle, shader);
			// Compile the shader.
			GLES20.glCompileShader(shaderHandle);
	
			// Get the compilation status.
			final int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

			// If the compilation failed, delete the shader.
			if (compileStatus[0] == 0) {
				Log.e("Shader Info Log", GLES20.glGetShaderInfoLog(shaderHandle));

				// Only index 0 is read, and the value logged is the info log length, not the
				// compile status.
				IntBuffer i = BufferUtils.allocIntBuffer(64);
				GLES20.glGetShaderiv(shaderHandle, GLES20.GL_INFO_LOG_LENGTH, i);
				Log.e("Error compiling shader", shaderTypeName+"-->"+i.get(0));

				GLES20.glDeleteShader(shaderHandle);
				shaderHandle = 0;
				pShader=0;
			}
		}
	
		// pShader stays 0 after any failure, whether creation or compilation.
		if (pShader == 0) {
			throw new RuntimeException("Error creating " + shaderTypeName);
		}
	
		return shaderHandle;
	}

    /**
     * Initializes and links a vertex and fragment shader together into a program. The program is linked for use with glVertexAttribPointer
     * using the supplied attributes, in the form of "Attribute1Name", "Attribute2Name", ....
     *
     * @param vertexShaderHandle   the vertex shader handle
     * @param fragmentShaderHandle the fragment shader handle
     * @param attributes           The attributes in the form of an array of Strings. You may pass null if you do not want to bind any attributes. This is
     *                             not typically recommended with OpenGL ES 2.0, so use with care
     * @return the program handle
     */
    public static int createProgramHandle(int vertexShaderHandle, int fragmentShaderHandle, String[] attributes) {
        // Each attribute name is bound to its array index before glLinkProgram, because bindings
        // only take effect at link time; {"a_Position","a_Color"} gets locations 0 and 1.
        int program = GLES20.glCreateProgram();

        if (program != 0) {
            // Bind the vertex shader to the program.
            GLES20.glAttachShader(program, vertexShaderHandle);

            // Bind the fragment shader to the program.
            GLES20.glAttachShader(program, fragmentShaderHandle);

            // Bind attributes
            if (attributes != null) {
                final int size = attributes.length;
                for (int i = 0; i < size; i++) {
                	GLES20.glBindAttribLocation(program, i, attributes[i]);
                }
            }

        	// Link the two shaders together into a program.
            GLES20.glLinkProgram(program);

            // Get the link status.
            final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);

            // If the link failed, delete the program.
            if (linkStatus[0] == 0) {
                IntBuffer i = BufferUtils.allocIntBuffer(16);
                GLES20.glGetProgramiv(program, GLES20.GL_INFO_LOG_LENGTH, i);

                Log.e("Error in program linking ", GLES20.glGetProgramInfoLog(program));

                Log.e("Error linking program-->", "error-->"+i.get(0));

                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }

        if (program == 0) {
            throw new RuntimeException("Error creating program.");
        }
        return program;
    }

    /**
     * This must run before Camera.unproject reads SCREEN_HGT, because both fields stay 0 until
     * then.
     */
    public static void setScreenDimensions(Activity ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

        Display display 	= wm.getDefaultDisplay();

        SCREEN_WDTH=display.getWidth();
        SCREEN_HGT=display.getHeight();

        if(SCREEN_WDTH!=0) {
            if(SCREEN_HGT==0){
            }
        }
    }

	public static int createProgramHandle(String vertexShader, String fragmentShader, String[] attributes) {
		// The vertex shader compiles first, so if it throws, the fragment shader is never
		// compiled.
		int vShader = loadShader(vertexShader,GLES20.GL_VERTEX_SHADER );
		int fShader = loadShader(fragmentShader,GLES20.GL_FRAGMENT_SHADER);

		int pId = createProgramHandle(vShader, fShader, attributes);
		// The linked program keeps what it needs; the shaders are freed along with it.
		GLES20.glDeleteShader(vShader);
		GLES20.glDeleteShader(fShader);
		
		// isDebug gates only this success log; failures are always logged.
		if(isDebug)
		Log.d("Shader", "Created Program Successfully with pId-->"+pId);

		return pId;
	}	

	public static void  checkGlError(String op) {
	    // glGetError returns one error flag per call, so any other pending errors remain for later
	    // calls.
	    int error = GLES20.glGetError();
	    if (error != GLES20.GL_NO_ERROR) {
	        System.out.printf("after %s() glError (0x%x)\n", op, error);
	    }
	}
	
  public static void setContext(Context ctx){
  	context=ctx;
  }
    
}
