#version 100
// Tone: the tint of colorMatrix blended in by half plus half of tone (0 to 1).
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float tone;
uniform mat4 colorMatrix;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 gl_FragColor = clamp(mix(c, colorMatrix * c, 0.5 + 0.5 * tone), 0.0, 1.0);
}
