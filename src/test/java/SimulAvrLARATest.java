/*
 * Checks SimulAvrLARAtoString against run files in the working directory: writeRun creates each
 * FILES entry empty and writes a passing info.dat before every test, and each test then rewrites
 * or deletes files and compares the returned statement.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

public class SimulAvrLARATest {

	/**
	 * Order matters: the codes in missingFilesGiveTheirCodes match these names by index.
	 */
	static final String[] FILES = { "info.dat", "application", "function.optim.s", "function.optim.ll", "function.ll", "main_wtiming.s" };

	static void write(String name, String text) throws IOException {
		FileWriter writer = new FileWriter(name);
		writer.write(text);
		writer.close();
	}

	static void assertLatency(int latency) {
		assertEquals("attributes.set({function:{'f':{latency: " + latency + ",}}});", SimulAvrLARA.SimulAvrLARAtoString("f"));
	}

	@Before
	public void writeRun() throws IOException {
		for (String name : FILES) {
			write(name, "");
		}
		write("info.dat", "return: 10\nSystemClock::Endless stopped\nnumber of cpu cycles simulated: 1234\n");
	}

	@Test
	public void latencyIsCycleCount() throws IOException {
		assertEquals("attributes.set({function:{'f':{latency: 1234,}}});", SimulAvrLARA.SimulAvrLARAtoString("f"));
		write("info.dat", "return: 10\r\nnumber of cpu cycles simulated: 1234");
		assertLatency(1234);
	}

	@Test
	public void returnLineLastAndOtherValues() throws IOException {
		write("info.dat", "number of cpu cycles simulated: 56\nreturn: 10\n");
		assertLatency(56);
		// A return other than 10 expects latency 0, and an info.dat with no return line expects
		// -8.
		write("info.dat", "number of cpu cycles simulated: 56\nreturn: 9\n");
		assertLatency(0);
		write("info.dat", "");
		assertLatency(-8);
		write("info.dat", "number of cpu cycles simulated: 10\n");
		assertLatency(-8);
	}

	@Test
	public void missingFilesGiveTheirCodes() throws IOException {
		// Deletions accumulate, so each code is checked with all earlier files also missing.
		int[] codes = { -7, -6, -5, -4, -3, -1 };
		for (int i = 0; i < FILES.length; i++) {
			new File(FILES[i]).delete();
			assertLatency(codes[i]);
		}
		// With only function.ll present again, -2 is expected.
		write("function.ll", "");
		assertLatency(-2);
	}

}
