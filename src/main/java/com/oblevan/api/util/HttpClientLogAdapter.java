package com.oblevan.api.util;

import com.oblevan.api.IntegrationPointFactory;

import org.apache.commons.logging.Log;

/**
 * This module forwards the http client logging messages to the API logger.
 */
public class HttpClientLogAdapter implements Log {

	/**
	 * Every adapter writes to the single logger from IntegrationPointFactory.
	 */
	private final MKSLogger apiLogger ;

	/**
	 * logName is not used, so adapters created under different names all share one output.
	 */
	public HttpClientLogAdapter (String logName) {
		this.apiLogger= IntegrationPointFactory.getLogger();
	}

	private static final String CATEGORY_HTTP = "HTTP";

	/** The fatal level in COMMONS logging maps to the MKS ERROR category */
	private static final String CATEGORY_FATAL = "ERROR";
	/**
	 * Fatal and error share the ERROR category at level 0, so their entries cannot be told apart.
	 */
	private static final int LEVEL_FATAL = 0;
	/** The error level in COMMONS logging maps to the MKS ERROR category */
	private static final String CATEGORY_ERROR = "ERROR";
	private static final int LEVEL_ERROR = 0;

	/** The warn level in COMMONS logging maps to the MKS WARNING category */
	private static final String CATEGORY_WARN = "WARNING";
	/**
	 * Warn maps to the WARNING category at level 5.
	 */
	private static final int LEVEL_WARN = 5;

	/** The info level in COMMONS logging maps to the MKS HTTP category */
	private static final String CATEGORY_INFO = "HTTP";
	/**
	 * Info, debug and trace all go to the HTTP category and differ only in level: 0, 5 and 10.
	 */
	private static final int LEVEL_INFO = 0;

	/** The debug level in COMMONS logging maps to the MKS HTTP category */
	private static final String CATEGORY_DEBUG = "HTTP";
	private static final int LEVEL_DEBUG = 5;

	/** The trace level in COMMONS logging maps to the MKS HTTP category */
	private static final String CATEGORY_TRACE = "HTTP";
	private static final int LEVEL_TRACE = 10;


	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#isFatalEnabled()
	 */
	public boolean isFatalEnabled() {
		// Each check uses the same category and level as the matching write. This keeps the check
		// and the write in agreement.
		return apiLogger.messageCheck(CATEGORY_FATAL, LEVEL_FATAL);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#fatal(java.lang.Object)
	 */
	public void fatal(Object message) {
		apiLogger.message(CATEGORY_FATAL, LEVEL_FATAL, objectToString(message));
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#fatal(java.lang.Object, java.lang.Throwable)
	 */
	public void fatal(Object message, Throwable throwable) {
		// The message is logged first, then the throwable as a separate entry with the same
		// category and level.
		fatal(message);
		apiLogger.exception(CATEGORY_FATAL, LEVEL_FATAL, throwable);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#isErrorEnabled()
	 */
	public boolean isErrorEnabled() {
		return apiLogger.messageCheck(CATEGORY_ERROR, LEVEL_ERROR);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#error(java.lang.Object)
	 */
	public void error(Object message) {
		apiLogger.message(CATEGORY_ERROR, LEVEL_ERROR, objectToString(message));
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#error(java.lang.Object, java.lang.Throwable)
	 */
	public void error(Object message, Throwable throwable) {
		error(message);
		apiLogger.exception(CATEGORY_ERROR, LEVEL_ERROR, throwable);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#isWarnEnabled()
	 */
	public boolean isWarnEnabled() {
		return apiLogger.messageCheck(CATEGORY_WARN, LEVEL_WARN);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#warn(java.lang.Object)
	 */
	public void warn(Object message) {
		apiLogger.message(CATEGORY_WARN, LEVEL_WARN, objectToString(message));
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#warn(java.lang.Object, java.lang.Throwable)
	 */
	public void warn(Object message, Throwable throwable) {
		warn(message);
		apiLogger.exception(CATEGORY_WARN, LEVEL_WARN, throwable);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#isInfoEnabled()
	 */
	public boolean isInfoEnabled() {
		return apiLogger.messageCheck(CATEGORY_INFO, LEVEL_INFO);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#info(java.lang.Object)
	 */
	public void info(Object message) {
		apiLogger.message(CATEGORY_INFO, LEVEL_INFO, objectToString(message));
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#info(java.lang.Object, java.lang.Throwable)
	 */
	public void info(Object message, Throwable throwable) {
		info(message);
		apiLogger.exception(CATEGORY_INFO, LEVEL_INFO, throwable);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#isDebugEnabled()
	 */
	public boolean isDebugEnabled() {
		return apiLogger.messageCheck(CATEGORY_DEBUG, LEVEL_DEBUG);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#debug(java.lang.Object)
	 */
	public void debug(Object message) {
		apiLogger.message(CATEGORY_DEBUG, LEVEL_DEBUG, objectToString(message));
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#debug(java.lang.Object, java.lang.Throwable)
	 */
	public void debug(Object message, Throwable throwable) {
		debug(message);
		apiLogger.exception(CATEGORY_DEBUG, LEVEL_DEBUG, throwable);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#isTraceEnabled()
	 */
	public boolean isTraceEnabled() {
		return apiLogger.messageCheck(CATEGORY_TRACE, LEVEL_TRACE);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#trace(java.lang.Object)
	 */
	public void trace(Object message) {
		apiLogger.message(CATEGORY_TRACE, LEVEL_TRACE, objectToString(message));
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#trace(java.lang.Object, java.lang.Throwable)
	 */
	public void trace(Object message, Throwable throwable) {
		trace(message);
		apiLogger.exception(CATEGORY_TRACE, LEVEL_TRACE, throwable);
	}

	/**
	 * Convenience method to convert (possibly null) objects to final string.
	 */
	private String objectToString(Object obj) {
		// A null message is logged as an empty string, so callers may pass null safely without a
		// NullPointerException.
		if(obj==null) {
			return "";
		}
		return obj.toString();
	}
}
