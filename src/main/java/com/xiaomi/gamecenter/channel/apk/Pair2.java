/*
 * Immutable pair of two untyped values with value equality; ApkChannelUtils uses it for a buffer
 * paired with its file offset and casts each half back.
 */
package com.xiaomi.gamecenter.channel.apk;

public final class Pair2 {

	private final Object first;
	private final Object second;

	private Pair2(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	public static Pair2 of(Object first, Object second) {
		return new Pair2(first, second);
	}

	public final Object getFirst() {
		return first;
	}

	public final Object getSecond() {
		return second;
	}

	/**
	 * Equal only to another Pair2 whose halves are both equal, with two nulls counting as equal.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Pair2 other = (Pair2) obj;
		if (first == null) {
			if (other.first != null)
				return false;
		} else if (!first.equals(other.first))
			return false;
		if (second == null) {
			if (other.second != null)
				return false;
		} else if (!second.equals(other.second))
			return false;
		return true;
	}

	/**
	 * Computes 31 * (31 + h1) + h2, with null hashing to 0, which keeps it consistent with equals.
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((first == null) ? 0 : first.hashCode());
		result = prime * result + ((second == null) ? 0 : second.hashCode());
		return result;
	}

	@Override
	public final String toString() {
		return "first = " + first + " , second = " + second;
	}
}
