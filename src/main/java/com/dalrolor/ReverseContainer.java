/*
 * Wraps a list of TextContainer objects so that for-each loops walk it from the last element to
 * the first, reading the wrapped list directly.
 */
package com.dalrolor;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ReverseContainer<T> implements Iterable<TextContainer>{

	private final List<TextContainer> original;

	@Override
	public Iterator<TextContainer> iterator() {
		// Starting at size puts the cursor after the last element, so previous() yields it first;
		// remove acts on the wrapped list.
		final ListIterator<TextContainer> i = original.listIterator(original.size());

		return new Iterator<TextContainer>() {
			@Override
			public boolean hasNext() {
				return i.hasPrevious();
			}

			@Override
			public TextContainer next() {
				return i.previous();
			}

			@Override
			public void remove() {
				i.remove();
			}
		};
	}

	public ReverseContainer(List<TextContainer> original) {
		this.original = original;
	}

	public static <T> ReverseContainer<T> reversed(List<TextContainer> original) {
		return new ReverseContainer<T>(original);
	}

}
