/*
 * Opens a plain HTTP integration point on the host and port given, starts an SSO session
 * requesting API version 1.0, and runs the arguments after the token as one command under that
 * token. It then prints the command's output lines and exit code and releases the session under
 * the same token.
 */
import com.oblevan.api.IntegrationPoint;
import com.oblevan.api.IntegrationPointFactory;
import com.oblevan.api.VersionNumber;
import com.oblevan.api.fedsso.SSOSession;
import com.oblevan.api.response.Response;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Runs one command on a server under an SSO token: java examples/SSOExample.java HOST PORT TOKEN COMMAND...
 */
public class SSOExample {

	public static void main(String[] args) throws Exception {
		IntegrationPoint ip = IntegrationPointFactory.createIntegrationPoint(args[0], Integer.parseInt(args[1]), false);
		SSOSession session = ip.createSSOSession(new VersionNumber(1, 0));
		Response response = session.createCmdRunner(args[2]).execute(Arrays.copyOfRange(args, 3, args.length));
		for (Iterator<String> lines = response.getLines(); lines.hasNext();) {
			System.out.println(lines.next());
		}
		System.out.println("exit code: " + response.getExitCode());
		session.release(args[2]);
	}

}
