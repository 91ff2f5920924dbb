/*
 * Wraps an HttpCmdRunnerImpl and forwards each call to it. The SSO token is set on the delegate in
 * the constructor and again before interrupt and release. Release also unregisters this wrapper
 * from its owning session once the delegate reports finished.
 */
package com.oblevan.connect;

import com.oblevan.api.CmdRunner;
import com.oblevan.api.Command;
import com.oblevan.api.fedsso.SSOCmdRunner;
import com.oblevan.api.fedsso.SSOSession;
import com.oblevan.api.response.APIException;
import com.oblevan.api.response.Response;

public class SSOCmdRunnerImpl implements SSOCmdRunner {

	final HttpCmdRunnerImpl delegate;
	protected final UserApplicationSSOSessionImpl uas;

	/**
	 * Any delegate that is not an HttpCmdRunnerImpl fails with IllegalArgumentException, because
	 * setToken is only reachable through that type.
	 */
	public SSOCmdRunnerImpl(UserApplicationSSOSessionImpl uas, CmdRunner cmdRunnerdelegate, String token) {
		this.uas = uas;
		if (!(cmdRunnerdelegate instanceof HttpCmdRunnerImpl)) {
			throw new IllegalArgumentException();
		}
		this.delegate = (HttpCmdRunnerImpl) cmdRunnerdelegate;
		delegate.setToken(token);
	}



	@Override
	public SSOSession getSession() {
		return uas;
	}

	@Override
	public void interrupt(String ssotoken) throws APIException {
		delegate.setToken(ssotoken);
		delegate.interrupt();
	}

	/**
	 * The execute methods pass no token, so they run with whichever token the constructor,
	 * interrupt or release last set on the delegate.
	 */
	@Override
	public Response execute(String[] args) throws APIException {
		return delegate.execute(args);
	}

	@Override
	public Response execute(String[] args, String vendorName) throws APIException {
		return delegate.execute(args, vendorName);
	}

	@Override
	public Response execute(Command cmd) throws APIException {
		return delegate.execute(cmd);
	}

	@Override
	public Response executeWithInterim(String[] args, boolean enableCache) throws APIException {
		return delegate.executeWithInterim(args, enableCache);
	}

	@Override
	public Response executeWithInterim(Command command, boolean enableCache) throws APIException {
		return delegate.executeWithInterim(command, enableCache);
	}

	@Override
	public void release(String ssotoken) throws APIException {
		// The caller's token is set before releasing. If the delegate is still unfinished
		// afterwards, this wrapper stays in the session's map.
		delegate.setToken(ssotoken);
		delegate.release();
		if (isFinished()) {
			uas.removeSSOCmdRunner(this);
		}
	}

	@Override
	public boolean isFinished() {
		return delegate.isFinished();
	}

	@Override
	public void setClientLocale(String displayLocale) {
		delegate.setClientLocale(displayLocale);
	}

}
