/*
 * Tests DefaultValidation with annotations alone and with an XML constraint mapping. Each violated
 * constraint must come back as one ValidationResult whose path is the property name.
 */
package com.ixvitia.info.infrastructure.validation;

import static org.junit.Assert.*;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.junit.Test;

public class DefaultValidationTest {

	public static class Person {

		@NotNull
		public String name;

		// constrained only by src/test/resources/validation-mapping.xml
		public String code;

		Person(String name, String code) {
			this.name = name;
			this.code = code;
		}
	}

	@Test
	public void reportsEachViolatedConstraint() {
		DefaultValidation validation = new DefaultValidation();
		// Only name is annotated, so without the mapping a null code breaks nothing.
		List<ValidationResult> results = validation.validate(new Person(null, null));
		assertEquals(1, results.size());
		assertEquals("name", results.get(0).getPropertyPath());
		assertFalse(results.get(0).getMessage().isEmpty());
		assertTrue(validation.validate(new Person("ann", null)).isEmpty());
	}

	@Test
	public void appliesTheMappingFile() {
		// With the mapping, code "x" breaks a constraint that the file declares, while name "ann"
		// is valid, which gives exactly one result.
		List<ValidationResult> results = new DefaultValidation("src/test/resources/validation-mapping.xml")
				.validate(new Person("ann", "x"));
		assertEquals(1, results.size());
		assertEquals("code", results.get(0).getPropertyPath());
	}
}
