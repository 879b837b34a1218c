#version 100
// Vignette: the edges fade to black, reaching it at distance vignetteEnd_shadow (0.1 to 1) from the centre.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float vignetteEnd_shadow;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 float d = distance(v_texCoords, vec2(0.5));
 float shade = smoothstep(vignetteEnd_shadow - 0.5, vignetteEnd_shadow, d);
 gl_FragColor = vec4(c.rgb * (1.0 - shade), c.a);
}
