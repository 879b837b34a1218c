#version 100
// Channel swap: red, green and blue take the red, blue and green channels.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 gl_FragColor = vec4(c.rbg, c.a);
}
