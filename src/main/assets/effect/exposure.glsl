#version 100
// Exposure: 0.5 leaves the image, each 0.5 step above or below doubles or halves the light.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float exposure;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 gl_FragColor = vec4(clamp(c.rgb * pow(2.0, (exposure - 0.5) * 2.0), 0.0, 1.0), c.a);
}
