package com.galbenia.logoquiz;

/**
 * One logo of the questions table: its id, image file name, comma-separated accepted answers and
 * two hints.
 */
public class Question {

	private int id;
	private String file;
	private String answer;
	private String hint1;
	private String hint2;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getHint1() {
		return hint1;
	}

	public void setHint1(String hint1) {
		this.hint1 = hint1;
	}

	public String getHint2() {
		return hint2;
	}

	public void setHint2(String hint2) {
		this.hint2 = hint2;
	}
}
