#version 100
// Vignette: the edges fade to red, reaching it at distance vignetteEnd_new (0.1 to 1) from the centre.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float vignetteEnd_new;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 float d = distance(v_texCoords, vec2(0.5));
 float shade = smoothstep(vignetteEnd_new - 0.5, vignetteEnd_new, d);
 gl_FragColor = vec4(mix(c.rgb, vec3(0.8, 0.0, 0.0), shade), c.a);
}
