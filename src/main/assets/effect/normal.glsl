#version 100
// The image as it is.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;

void main()
{
 gl_FragColor = texture2D(u_texture, v_texCoords);
}
