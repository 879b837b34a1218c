#version 100
// Magenta filter: red and blue raised by a quarter of magenta_red and magenta_blue.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float magenta_red;
uniform float magenta_blue;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 gl_FragColor = vec4(clamp(c.rgb * vec3(1.0 + 0.25 * magenta_red, 1.0, 1.0 + 0.25 * magenta_blue), 0.0, 1.0), c.a);
}
