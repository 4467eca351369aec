/*
 * Validates an object and returns a list of ValidationResult entries.
 */
package com.ixvitia.info.infrastructure.validation;

import java.util.List;

/**
 * 验证服务接口定义
 * 
 */
public interface IValidation {

	List<ValidationResult> validate(Object target);
}
