#version 100
// Dream vision: a soft blurred glow laid over the brightened image.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 vec4 glow = vec4(0.0);
 for (int i = -2; i <= 2; i++) {
  for (int j = -2; j <= 2; j++) {
   glow += texture2D(u_texture, v_texCoords + vec2(float(i), float(j)) * 0.006);
  }
 }
 glow /= 25.0;
 vec3 col = 1.0 - (1.0 - c.rgb * 1.1) * (1.0 - glow.rgb * 0.6);
 gl_FragColor = vec4(clamp(col, 0.0, 1.0), c.a);
}
