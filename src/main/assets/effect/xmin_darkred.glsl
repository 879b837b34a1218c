#version 100
// Cross-processed look (as xmin1) darkened toward deep red.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 vec3 col = c.rgb;
 col.rg = smoothstep(0.0, 1.0, col.rg);
 col.b = col.b * 0.7 + 0.15;
 gl_FragColor = vec4(col * vec3(0.9, 0.5, 0.5), c.a);
}
