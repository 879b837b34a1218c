/*
 * Checks that switching the renderer to each effect position from 0 to 41 hands GL exactly two
 * shader sources, the second one present. A Robolectric shadow of GLES20 records every
 * glShaderSource call in a static list, which the test clears before each switch.
 */
package com.beldarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.opengl.GLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.List;

import games.shader.SimpleShaderProgram;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BaseRenderTest.ShaderSources.class)
public class BaseRenderTest {

	/** Keeps every shader source handed to GL; a missing asset arrives as null. */
	@Implements(GLES20.class)
	public static class ShaderSources extends ShadowGLES20 {
		/**
		 * Static and shared by every call; cleared per position, so its size counts only that
		 * switch's sources.
		 */
		static final List<String> sources = new ArrayList<String>();

		@Implementation
		protected static void glShaderSource(int shader, String string) {
			sources.add(string);
		}
	}

	@Test
	public void everyEffectProgramFindsItsShaderAsset() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// Null arguments and an empty childDraw mean only the effect switch is exercised.
		BaseRender render = new BaseRender(null, null) {
			@Override
			public void childDraw() {
			}
		};
		render.effectShader = new SimpleShaderProgram(activity);
		for (int position = 0; position <= 41; position++) {
			ShaderSources.sources.clear();
			render.changeShaderEffect(activity, position);
			assertEquals("effect " + position, 2, ShaderSources.sources.size());
			assertNotNull("effect " + position, ShaderSources.sources.get(1));
		}
	}
}
