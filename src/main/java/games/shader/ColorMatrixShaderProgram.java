/*
 * Tints the effect/colormatrix shader with a diagonal 4x4 colour matrix and also sends an
 * intensity uniform. The constructor fetches both uniform locations. It then builds a matrix from
 * a white base, adds the current intensity to the one channel chosen by its int argument, and
 * hands that matrix to the field mat, which getUniformValues uploads. adjust changes only the
 * intensity uniform, so the matrix keeps the 0.7 added at construction.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

import games.gl.core.Color;
import games.gl.core.Matrix4;

public class ColorMatrixShaderProgram extends FilterShaderProgram{

	int valueLocation;
	
	float start =.1f;
	float end = 1.0f;
	float value = 0.7f;
	String UNIFORM_VALUE = "intensity";
	String UNIFORM_COLOR_MATRIX = "colorMatrix";
	
	int uniform_color_matrix_location;
	
	Color color = new Color(1.0f,1.0f,1.0f,1.0f);
	/**
	 * With the all-ones colour this is the identity matrix.
	 */
	float[] colorMatrix = {color.r, 0.0f, 0.0f, 0.0f,
							0.0f, color.g, 0.0f, 0.0f,
							0.0f, 0.0f, color.b, 0.0f,
							0.0f, 0.0f, 0.0f, color.a,
							};
	Matrix4 mat = new Matrix4(colorMatrix);
	
	/**
	 * The int parameter picks the channel and shadows the float field, which is why the body reads
	 * this.value, still 0.7, as the amount added.
	 */
	public ColorMatrixShaderProgram(Context context, int value) {
		super(false, context,"effect/colormatrix");	
		setFilter(true);
		if (isFilter) {
			onInit();
		}
			// 1 boosts the red channel, 2 the green one, anything else the blue one
			if(value == 1){
				
				// The red entry becomes 1.0 + 0.7 = 1.7, while the other diagonal entries stay 1.
				colorMatrix = new float[]{color.r + this.value, 0.0f, 0.0f, 0.0f,
						0.0f, color.g, 0.0f, 0.0f,
						0.0f, 0.0f, color.b, 0.0f,
						0.0f, 0.0f, 0.0f, color.a,
						};
			}else if(value == 2){
				
				colorMatrix = new float[]{color.r, 0.0f, 0.0f, 0.0f,
						0.0f, color.g + this.value, 0.0f, 0.0f,
						0.0f, 0.0f, color.b, 0.0f,
						0.0f, 0.0f, 0.0f, color.a,
						};
			}else{
				
				colorMatrix = new float[]{color.r, 0.0f, 0.0f, 0.0f,
						0.0f, color.g, 0.0f, 0.0f,
						0.0f, 0.0f, color.b + this.value, 0.0f,
						0.0f, 0.0f, 0.0f, color.a,
						};
			}
		// This local shadows the field of the same name, and setMatrix passes its entries to the
		// field that is uploaded.
		Matrix4 mat = new Matrix4(colorMatrix);
		this.mat.setMatrix(mat);
	}

	@Override
	void setFilter(boolean isFilter) {
		this.isFilter = isFilter;

	}

	@Override
	public void onInit() {
		valueLocation = getUniformaLoc(UNIFORM_VALUE);
		uniform_color_matrix_location = getUniformaLoc(UNIFORM_COLOR_MATRIX);
	}

	@Override
	public void getUniformValues() {
		GLES20.glUniform1f(valueLocation, value);
		// Uploads one matrix, not transposed, read from offset 0 of the array.
		GLES20.glUniformMatrix4fv(uniform_color_matrix_location, 1, false, mat.getMatrix(), 0);
	}

	@Override
	public void adjust(int progress) {
		// Only the intensity uniform follows progress (0.1..1.0). The colour matrix is not rebuilt
		// here.
		value = ((end - start) * progress) / 100 + start;
	}

}
