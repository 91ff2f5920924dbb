/*
 * Runs commands by posting a URL-encoded form to the integration point's address plus an action
 * path: execute, interrupt or release. Every form carries this runner's random id, the token when
 * the session is in SSO mode, and any locale, vendor and arguments. post turns a 401 answer into a
 * connect-failed exception before any request has been accepted, and into an execution-incomplete
 * one after. It turns any status other than 200 into an APIException carrying the body. The
 * execute methods wrap the streamed body in a ResponseImpl, while release also marks the runner
 * finished and takes it off the session's list.
 */
package com.oblevan.connect;

import com.oblevan.api.CmdRunner;
import com.oblevan.api.Command;
import com.oblevan.api.response.APIConnectionException;
import com.oblevan.api.response.APIException;
import com.oblevan.api.response.Response;
import com.oblevan.api.response.fedsso.ConnectionNotSecureException;
import com.oblevan.api.response.fedsso.InvalidTokenConnectFailedException;
import com.oblevan.api.response.fedsso.InvalidTokenExecutionIncompleteException;
import com.oblevan.api.response.impl.ResponseImpl;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.SSLException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/** Command runner that runs commands on the server over HTTP. */
public class HttpCmdRunnerImpl implements CmdRunner {

	private final UserApplicationSessionImpl session;
	/** The id by which the server knows this runner. */
	private final String id = UUID.randomUUID().toString();
	private volatile String token;
	private volatile String locale;
	/** Whether the server has accepted a request of this runner yet. */
	private volatile boolean accepted;
	private volatile boolean finished;

	HttpCmdRunnerImpl(UserApplicationSessionImpl session) {
		this.session = session;
	}

	/** Sets the token sent with each request in SSO mode. */
	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public Response execute(String[] args, String vendorName) throws APIException {
		// The response keeps its lines, and getExitCode reads the answer to its end before
		// returning. The caller gets a complete response whose lines can be read again.
		Response response = new ResponseImpl(post("execute", args, vendorName), true);
		response.getExitCode();
		return response;
	}

	@Override
	public Response execute(String[] args) throws APIException {
		return execute(args, null);
	}

	@Override
	public Response execute(Command command) throws APIException {
		return execute(command.getArgs());
	}

	@Override
	public Response executeWithInterim(String[] args, boolean enableCache) throws APIException {
		// Returns before the command ends: lines are read as the caller asks for them, and
		// enableCache decides whether they can be read again.
		return new ResponseImpl(post("execute", args, null), enableCache);
	}

	@Override
	public Response executeWithInterim(Command command, boolean enableCache) throws APIException {
		return executeWithInterim(command.getArgs(), enableCache);
	}

	@Override
	public void interrupt() throws APIException {
		send("interrupt");
	}

	@Override
	public void release() throws APIException {
		// finished is set and the runner leaves the session's list only after send returns. A
		// refused release therefore leaves the runner held and unfinished.
		send("release");
		finished = true;
		session.cmdRunners.remove(this);
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void setClientLocale(String displayLocale) {
		this.locale = displayLocale;
	}

	/** Sends a request that carries no command, and reads its empty answer. */
	private void send(String action) throws APIException {
		try {
			// The answer's body is never read, so it is closed at once.
			post(action, new String[0], null).close();
		} catch (IOException e) {
			throw new APIConnectionException(e);
		}
	}

	/** Posts a request to the server and answers the body of its accepted answer. */
	private InputStream post(String action, String[] args, String vendorName) throws APIException {
		HttpPost post = new HttpPost(((IntegrationPointImpl) session.getIntegrationPoint()).url + action);
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("runner", id));
		if (session.sso) {
			form.add(new BasicNameValuePair("token", token));
		}
		if (locale != null) {
			form.add(new BasicNameValuePair("locale", locale));
		}
		if (vendorName != null) {
			form.add(new BasicNameValuePair("vendor", vendorName));
		}
		// Each argument becomes its own repeated arg field, in order; the empty array that send
		// passes adds none.
		for (String arg : args) {
			form.add(new BasicNameValuePair("arg", arg));
		}
		post.setEntity(new UrlEncodedFormEntity(form, StandardCharsets.UTF_8));
		try {
			HttpResponse response = session.httpClient.execute(post);
			int status = response.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_UNAUTHORIZED) {
				// The 401 body tells the two refusals apart: exactly "expired" gives
				// ExpiredTokenException, and any other body gives InvalidTokenException.
				BlimpException refused = "expired".equals(EntityUtils.toString(response.getEntity()))
						? new ExpiredTokenException() : new InvalidTokenException();
				// accepted stays false until a request of this runner gets an answer other than
				// 401. A refusal before that is a failed connect carrying only the refusal's
				// message, while a later one keeps the refusal as its cause.
				if (!accepted) {
					throw new InvalidTokenConnectFailedException(refused.getMessage());
				}
				throw new InvalidTokenExecutionIncompleteException(refused);
			}
			// Set before the status check, so a request answered with another error status still
			// counts as accepted.
			accepted = true;
			if (status != HttpStatus.SC_OK) {
				throw new APIException(EntityUtils.toString(response.getEntity()));
			}
			// The body stays open and streaming; whoever receives it must read or close it.
			return response.getEntity().getContent();
		} catch (SSLException e) {
			throw new ConnectionNotSecureException(e);
		} catch (IOException e) {
			throw new APIConnectionException(e);
		}
	}

}
