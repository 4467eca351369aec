package com.ixvitia.info.infrastructure.validation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.validation.Configuration;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

public class DefaultValidation implements IValidation {

	private Validator validator;

	/**
	 * Uses the default provider with no extra constraint mapping.
	 */
	public DefaultValidation() {
		ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
		validator = factory.getValidator();
	}

	/**
	 * configPath names an XML constraint mapping file. If the file is missing, an
	 * IllegalArgumentException is thrown with the FileNotFoundException as its cause.
	 */
	public DefaultValidation(String configPath) {
		File file = new File(configPath);
		InputStream config = null;
		try {
			config = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
		Configuration<?> validatorConfiguration = Validation.byDefaultProvider()
				.configure();
		validatorConfiguration.addMapping(config);
		try {
			ValidatorFactory factory = validatorConfiguration.buildValidatorFactory();
			validator = factory.getValidator();
		} finally {
			// The stream is closed only after the factory is built, or fails to build, because the
			// mapping is read during buildValidatorFactory.
			try {
				config.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public List<ValidationResult> validate(Object target) {
		List<ValidationResult> results = new ArrayList<ValidationResult>();
		Set<ConstraintViolation<Object>> rs = validator.validate(target);
		ValidationResult result;
		for (ConstraintViolation<Object> constraintViolation : rs) {
			result = new ValidationResult(constraintViolation.getMessage(),
					constraintViolation.getPropertyPath().toString());
			results.add(result);
		}
		return results;
	}
}
