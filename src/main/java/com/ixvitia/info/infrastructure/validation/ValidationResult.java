package com.ixvitia.info.infrastructure.validation;

/**
 * One violated constraint: its message and the path of the property it was found on.
 */
public class ValidationResult {

	private String message;
	private String propertyPath;

	public ValidationResult(String message, String propertyPath) {
		this.message = message;
		this.propertyPath = propertyPath;
	}

	public String getMessage() {
		return message;
	}

	public String getPropertyPath() {
		return propertyPath;
	}
}
