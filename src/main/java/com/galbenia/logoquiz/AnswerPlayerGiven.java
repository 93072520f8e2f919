package com.galbenia.logoquiz;

/**
 * What one player has done on one question: hints shown, attempts, score left and whether it is
 * solved. Flags are 1 for yes and 0 for no.
 */
public class AnswerPlayerGiven {

	private String playerName;
	private int questionId;
	private int showHint1;
	private int showHint2;
	private int attempts;
	private int score;
	private int answerCorrect;

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public int getShowHint1() {
		return showHint1;
	}

	public void setShowHint1(int showHint1) {
		this.showHint1 = showHint1;
	}

	public int getShowHint2() {
		return showHint2;
	}

	public void setShowHint2(int showHint2) {
		this.showHint2 = showHint2;
	}

	public int getAttempts() {
		return attempts;
	}

	public void setAttempts(int attempts) {
		this.attempts = attempts;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getAnswerCorrect() {
		return answerCorrect;
	}

	public void setAnswerCorrect(int answerCorrect) {
		this.answerCorrect = answerCorrect;
	}
}
