#version 100
// Pixelate: the image in 60 blocks across and down, each the colour at its centre.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;

void main()
{
 const float blocks = 60.0;
 vec2 uv = (floor(v_texCoords * blocks) + 0.5) / blocks;
 gl_FragColor = texture2D(u_texture, uv);
}
