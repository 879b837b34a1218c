/*
 * Single-method contract for setting an effect's strength from an int.
 */
package games.shader;

public interface ShaderFilter {

	void adjust(int value);
}
