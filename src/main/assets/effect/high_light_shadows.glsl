#version 100
// Shadows lifted by shadows (0 to 1); highlights below 1 pull the bright parts down.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float shadows;
uniform float highlights;
const vec3 W = vec3(0.299, 0.587, 0.114);

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 float lum = dot(c.rgb, W);
 float lift = shadows * (1.0 - smoothstep(0.0, 0.5, lum)) * 0.5;
 float dim = (1.0 - highlights) * smoothstep(0.5, 1.0, lum) * 0.5;
 gl_FragColor = vec4(clamp(c.rgb + lift - dim, 0.0, 1.0), c.a);
}
