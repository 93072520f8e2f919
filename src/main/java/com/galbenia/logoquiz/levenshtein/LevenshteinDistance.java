package com.galbenia.logoquiz.levenshtein;

/**
 * The Levenshtein edit distance: the fewest single-character insertions, deletions and
 * substitutions that turn one string into the other.
 */
public class LevenshteinDistance {

	public int computeLevenshteinDistance(String str1, String str2) {
		int[] previous = new int[str2.length() + 1];
		int[] current = new int[str2.length() + 1];
		for (int j = 0; j <= str2.length(); j++) {
			previous[j] = j;
		}
		for (int i = 1; i <= str1.length(); i++) {
			current[0] = i;
			for (int j = 1; j <= str2.length(); j++) {
				int substitution = previous[j - 1] + (str1.charAt(i - 1) == str2.charAt(j - 1) ? 0 : 1);
				current[j] = Math.min(substitution, Math.min(previous[j], current[j - 1]) + 1);
			}
			int[] swap = previous;
			previous = current;
			current = swap;
		}
		return previous[str2.length()];
	}
}
