/*
 * Runs a calling program against the beans of example/beans.xml. It takes GreetingService and an
 * IValidation from DefualtBeanContainer and calls greet twice, printing how often greet really
 * ran. It then validates an empty Customer and shows that an exception thrown by fail still
 * reaches the caller.
 */
package com.ixvitia.info.infrastructure.example;

import javax.validation.constraints.NotNull;

import com.ixvitia.info.infrastructure.beancontainer.DefualtBeanContainer;
import com.ixvitia.info.infrastructure.validation.IValidation;
import com.ixvitia.info.infrastructure.validation.ValidationResult;

/**
 * What a calling program writes: the beans of example/beans.xml, used through DefualtBeanContainer.
 */
public class Example {

	public static class Customer {

		@NotNull
		public String email;
	}

	public static void main(String[] args) {
		DefualtBeanContainer container = new DefualtBeanContainer("example/beans.xml");
		GreetingService service = container.find(GreetingService.class);
		System.out.println("first call:  " + service.greet("Ann"));
		System.out.println("second call: " + service.greet("Ann"));
		// runs tells whether the second call reached greet or was answered from the cache.
		System.out.println("greet ran " + GreetingService.runs + " time(s) for two calls");

		// A new Customer has a null email, so its @NotNull is the constraint expected in the
		// results.
		for (ValidationResult result : container.find(IValidation.class).validate(new Customer())) {
			System.out.println("invalid: " + result.getPropertyPath() + " " + result.getMessage());
		}

		try {
			service.fail();
		} catch (Exception e) {
			System.out.println("the caller still got: " + e.getMessage());
		}
	}
}
