#version 100
// Colour matrix: colorMatrix applied to the pixel and blended in by intensity (0 to 1).
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float intensity;
uniform mat4 colorMatrix;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 gl_FragColor = clamp(mix(c, colorMatrix * c, intensity), 0.0, 1.0);
}
