/*
 * Caches method results around a join point. lookUp reads the MethodCache annotation on the called
 * method. For GET it builds a key from the class name, method name and arguments. For SET it
 * builds the key from the returned object. Either key then goes to the shared ICacheManager. Key
 * building recurses through key generators, annotated public fields, arrays and plain toString
 * values.
 */
package com.ixvitia.info.infrastructure.cache;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public class DefaultCacheHandlerAspect {

	private ICacheManager cacheManager;

	public DefaultCacheHandlerAspect(ICacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	public Object lookUp(ProceedingJoinPoint joinPoint) throws Throwable {
		MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
		// getMethod finds only public methods on the target's class, so the annotation must be on
		// the implementing class's method; an annotation on an interface method alone is not seen.
		Method method = joinPoint.getTarget().getClass()
				.getMethod(methodSignature.getName(), methodSignature.getParameterTypes());
		MethodCache cacheMethod = method.getAnnotation(MethodCache.class);
		Object obj = null;
		String cachedKey = null;
		if (cacheMethod != null && cacheMethod.strategy() == MethodCache.strategyType.GET) {
			cachedKey = extractCacheKey(joinPoint.getTarget().getClass(), method, joinPoint.getArgs(), cacheMethod);
			obj = cacheManager.get(cachedKey);
		}
		// Any null from the cache counts as a miss. Under SET nothing is read, so obj is always
		// null here: the target always runs and the cache is only written.
		if (obj == null) {
			obj = joinPoint.proceed();
			if (cacheMethod != null) {
				if (cacheMethod.strategy() == MethodCache.strategyType.SET) {
					// Under SET the key comes from the result, so a null result throws in
					// extractCacheKey.
					cachedKey = extractCacheKey(obj);
				}
				if (cacheMethod.expiredTime() != 0) {
					cacheManager.set(cachedKey, obj, cacheMethod.expiredTime());
				} else {
					cacheManager.set(cachedKey, obj);
				}
			}
		}
		return obj;
	}

	private String extractCacheKey(Object param) throws Throwable {
		if (param == null) {
			throw new Exception("can not extract cache key form the null object.");
		}
		Object[] cachedFieldValue = new Object[1];
		StringBuilder sbkey = new StringBuilder();
		// Precedence is the object's own generator, then its annotated public field, then array
		// elements, then toString. A generator returning null or empty yields an empty key.
		if (param instanceof ICacheKeyGenerator) {
			ICacheKeyGenerator generator = (ICacheKeyGenerator) param;
			String key = generator.generatKey();
			if (key != null && key.length() != 0)
				sbkey.append(key);
		} else if (containsCachedKeyFieldAnnotation(param.getClass(), param, cachedFieldValue)) {
			// The one-element holder array goes through the array branch, so this appends the
			// field value's own key; a null field value throws.
			sbkey.append(extractCacheKey(cachedFieldValue));
		} else if (param.getClass().isArray()) {
			// Elements are separated by commas, so {1, 23} gives "1,23" and {12, 3} gives "12,3".
			for (int k = 0; k < Array.getLength(param); k++) {
				if (k > 0)
					sbkey.append(",");
				sbkey.append(extractCacheKey(Array.get(param, k)));
			}
		} else {
			sbkey.append(param);
		}
		return sbkey.toString();
	}

	private boolean containsCachedKeyFieldAnnotation(Class type, Object target, Object[] fieldValue)
			throws IllegalArgumentException, IllegalAccessException {
		// getFields lists only public fields, inherited ones included, and the first annotated one
		// returns its value through fieldValue[0].
		Field[] fields = type.getFields();
		if (fields != null && fields.length != 0) {
			for (Field item : fields) {
				CachedKeyFileld cachedKeyFileld = item.getAnnotation(CachedKeyFileld.class);
				if (cachedKeyFileld != null) {
					fieldValue[0] = item.get(target);
					return true;
				}
			}
		}
		return false;
	}

	private String extractCacheKey(Class target, Method method, Object[] params, MethodCache cacheMethod)
			throws Throwable {
		StringBuilder sbkey = new StringBuilder();
		sbkey.append(target.getName()).append(".").append(method.getName());
		Annotation[][] annotations = method.getParameterAnnotations();
		for (int i = 0; i < params.length; i++) {
			Object param = params[i];
			if (i < annotations.length) {
				boolean notCacheKey = false;
				for (int j = 0; j < annotations[i].length; j++) {
					// A parameter marked NotCachedKey is dropped together with its separator, so
					// find(5, x) with x marked gives pkg.Svc.find-5.
					if (annotations[i][j] instanceof NotCachedKey) {
						notCacheKey = true;
						break;
					}
				}
				if (notCacheKey) {
					continue;
				}
			}
			sbkey.append("-");
			// A null argument keeps its separator with nothing after it, so that Svc.find(5, null)
			// gives "pkg.Svc.find-5-" and Svc.find(null, "5") gives "pkg.Svc.find--5".
			if (param == null) {
				continue;
			}
			sbkey.append(extractCacheKey(param));
		}
		return sbkey.toString();
	}
}
