#version 100
// Cyan filter: green and blue raised by a quarter of cyan_green and cyan_blue.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float cyan_green;
uniform float cyan_blue;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 gl_FragColor = vec4(clamp(c.rgb * vec3(1.0, 1.0 + 0.25 * cyan_green, 1.0 + 0.25 * cyan_blue), 0.0, 1.0), c.a);
}
