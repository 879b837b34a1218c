/*
 * Turns each pixel gray by taking a weighted dot product of red, green and blue with W and writing
 * it to all three channels. Pure red (1,0,0), for example, becomes 0.2125 gray.
 */
package gpuimage.extended;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageLumerence extends GPUImageFilter {

	/**
	 * The Rec. 709 weights sum to 1, so pure white stays white. Alpha is always written as 1, so
	 * any input transparency is dropped.
	 */
	static String LUMERENCE = "precision mediump float;       \t// Set the default precision to medium. We don't need as high of a \r\n"
							+ "\t\t\t\t\t\t\t\t// precision in the fragment shader.\r\n"
							+ "\r\n"
							+ "uniform sampler2D inputImageTexture;    // The input texture.\r\n"
							+ "  \r\n"
							+ "varying vec2 textureCoordinate;   // Interpolated texture coordinate per fragment.\r\n"
							+ "  \r\n"
							+ "// The entry point for our fragment shader.\r\n"
							+ "void main()                    \t\t\r\n"
							+ "{ \r\n"
							+ "\t//wegith constant\r\n"
							+ "\tconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\r\n"
							+ "\t\r\n"
							+ "\t//get rgb color from texture\r\n"
							+ "\tvec3 irgb = texture2D(inputImageTexture, textureCoordinate).rgb;\r\n"
							+ "\t\r\n"
							+ "\t//get luminance\r\n"
							+ "\tfloat luminance = dot(irgb, W);\r\n"
							+ "\t\r\n"
							+ "\t//output the pixel\r\n"
							+ "\tgl_FragColor = vec4(luminance, luminance, luminance, 1.);                                 \t\t\r\n"
							+ "}                                                                     \t\r\n" ;

	/**
	 * Uses the library's pass-through vertex shader, and needs no uniform other than the input
	 * texture.
	 */
	public GPUImageLumerence() {
		super(NO_FILTER_VERTEX_SHADER, LUMERENCE);
	}

}
