/*
 * Holds a question and its answer as eight strings set only in the constructor, with no setters;
 * every field but questionId has a getter. Being Serializable, a whole instance can be put into an
 * Intent extra.
 */
package com.garvario.HomeBean;

import java.io.Serializable;

/**
 * One question of the user's history with its answer; travels whole to QuestionContentActivity.
 * An unanswered question has a null expert.
 */
public class QuestionBean implements Serializable {
	/**
	 * Kept fixed so that an instance written by one build still reads back in another build with
	 * compatible fields.
	 */
	private static final long serialVersionUID = 1L;
	private String questionId;
	private String title;
	private String content;
	private String time;
	private String answerTitle;
	private String answerContent;
	private String answerTime;
	private String expert;

	public QuestionBean(String questionId, String title, String content,
			String time, String answerTitle, String answerContent,
			String answerTime, String expert) {
		this.questionId = questionId;
		this.title = title;
		this.content = content;
		this.time = time;
		this.answerTitle = answerTitle;
		this.answerContent = answerContent;
		this.answerTime = answerTime;
		this.expert = expert;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public String getAnswerTitle() {
		return answerTitle;
	}

	public String getAnswerContent() {
		return answerContent;
	}

	public String getAnswerTime() {
		return answerTime;
	}

	public String getExpert() {
		return expert;
	}
}
