#version 100
// Yellow filter: red and green raised by a quarter of yellow_red and yellow_green.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float yellow_red;
uniform float yellow_green;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 gl_FragColor = vec4(clamp(c.rgb * vec3(1.0 + 0.25 * yellow_red, 1.0 + 0.25 * yellow_green, 1.0), 0.0, 1.0), c.a);
}
