/*
 * Warps the image around a movable center so that the area near it is drawn enlarged. The center
 * is kept in fields and pushed to the shader again once the program is ready.
 */
package gpuimage.extended;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageFunnyStrech extends GPUImageFilter {

	/**
	 * Per axis, the distance d from the center in [-1,1] space is halved below 0.25 and kept above
	 * 0.5, with a smooth blend in between. For example, d=0.2 samples 0.1 and d=0.6 samples 0.6.
	 */
	static String DISTORTSHADER = "varying highp vec2 textureCoordinate;\r\n" +
			" \r\n" +
			" uniform sampler2D inputImageTexture;\r\n" +
			" \r\n" +
			" uniform highp vec2 center;\r\n" +
			" \r\n" +
			" void main()\r\n" +
			" {\r\n" +
			"     highp vec2 normCoord = 2.0 * textureCoordinate - 1.0;\r\n" +
			"     highp vec2 normCenter = 2.0 * center - 1.0;\r\n" +
			"     \r\n" +
			"     normCoord -= normCenter;\r\n" +
			"     mediump vec2 s = sign(normCoord);\r\n" +
			"     normCoord = abs(normCoord);\r\n" +
			"     normCoord = 0.5 * normCoord + 0.5 * smoothstep(0.25, 0.5, normCoord) * normCoord;\r\n" +
			"     normCoord = s * normCoord;\r\n" +
			"     \r\n" +
			"     normCoord += normCenter;\r\n" +
			"        \r\n" +
			"     mediump vec2 textureCoordinateToUse = normCoord / 2.0 + 0.5;\r\n" +
			"     \r\n" +
			"     \r\n" +
			"     gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );\r\n" +
			"     \r\n" +
			" }\r\n";

	int mLocation;
	float center_x = 0.5f, center_y = 0.5f;

	public GPUImageFunnyStrech(float x, float y) {
		super(NO_FILTER_VERTEX_SHADER, DISTORTSHADER);
		setCenter(x, y);
	}

	@Override
	public void onInit() {
		super.onInit();
		// The uniform handle is known only after the program exists, so it is fetched here.
		mLocation = GLES20.glGetUniformLocation(getProgram(), "center");
	}

	@Override
	public void onInitialized() {
		super.onInitialized();
		// Pushes the stored center once more now that mLocation holds the real handle.
		setCenter(center_x, center_y);
	}

	/**
	 * Values are in texture space, so (0.5, 0.5) is the image middle.
	 */
	public void setCenter(float x, float y) {
		center_x = x;
		center_y = y;
		setFloatVec2(mLocation, new float[]{center_x, center_y});
	}
}
