package com.galbenia.logoquiz;

/**
 * One tile of the level selector: the number of the level it opens.
 */
public class LevelSelectorItem {

	private int level;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
