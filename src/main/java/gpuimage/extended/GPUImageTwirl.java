/*
 * Twists the image around its centre: inside a circle, each output pixel samples the input at a
 * point rotated by an angle that grows toward the middle. The constructor passes the shader and
 * the pass-through vertex shader to GPUImageFilter.
 */
package gpuimage.extended;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageTwirl extends GPUImageFilter{
	/**
	 * Coordinates are scaled to an assumed 720-unit square with its centre at 360 and a circle
	 * radius of 0.3*720=216. The rotation is D=-80 degrees times (Radius - r)/Radius: -80 degrees
	 * at the centre, -40 at r=108 and none at the rim. Pixels beyond the rim sample their own
	 * position.
	 */
	static String TWIRL =
						"precision mediump float;       \t// Set the default precision to medium. We don't need as high of a \r\n" +
						"\t\t\t\t\t\t\t\t// precision in the fragment shader.\r\n" +
						"\r\n" +
						"uniform sampler2D inputImageTexture;    // The input texture.\r\n" +
						"  \r\n" +
						"varying vec2 textureCoordinate;   // Interpolated texture coordinate per fragment\r\n" +
						"\r\n" +
						"\r\n" +
						"void main()\r\n" +
						"{\r\n" +
						"\tfloat Res = 720.;\r\n" +
						"\tfloat D = -80.;\r\n" +
						"\tfloat R = 0.3;\r\n" +
						"\t\r\n" +
						"\tvec2 st = textureCoordinate.st;\r\n" +
						"\tfloat Radius = Res * R;\r\n" +
						"\tvec2 xy = Res * st;\r\n" +
						"\t\r\n" +
						"\tvec2 dxy = xy - Res/2.;\r\n" +
						"\tfloat r = length(dxy);\r\n" +
						"\tfloat beta = atan(dxy.y, dxy.x) + radians(D)*(Radius - r)/Radius;\r\n" +
						"\t\r\n" +
						"\tvec2 xy1 = xy;\r\n" +
						"\tif(r <= Radius)\r\n" +
						"\t{\r\n" +
						"\t\txy1.s = Res/2. + r*vec2(cos(beta)).s;\r\n" +
						"\t\txy1.t = Res/2. + r*vec2(sin(beta)).t;\r\n" +
						"\t}\r\n" +
						"\tst = xy1/Res;\r\n" +
						"\t\r\n" +
						"\tvec3 irgb = texture2D(inputImageTexture, st).rgb;\r\n" +
						"\tgl_FragColor = vec4(irgb, 1.);\r\n" +
						"}";
	public GPUImageTwirl() {
		super(NO_FILTER_VERTEX_SHADER, TWIRL);

	}

}
