/*
 * Checks that the build and simulation outputs exist in the working directory, parses info.dat for
 * a simulated cycle count, and returns a script line that sets the latency for the given function
 * id. Files are checked in a fixed order, so the first missing one picks the negative code.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class SimulAvrLARA {

	static public String SimulAvrLARAtoString(String functionId) {
		int latency = 0; // -1: no main .s and no .ll, -2: no main .s, -3: no .ll, -4: no optimized .ll, -5: no optimized .s, -6: no application, -7: no info, -8: empty info or no cycles or return in it
		File mainWTiming = new File("main_wtiming.s");
		File functionLl = new File("function.ll");
		File functionOptLl = new File("function.optim.ll");
		File functionOptS = new File("function.optim.s");
		File binApplication = new File("application");
		File infoFile = new File("info.dat");
		if (!mainWTiming.isFile() && !functionLl.isFile()) {
			latency = -1;
		} else {
			if (!mainWTiming.isFile()) {
				latency = -2;
			} else {
				if (!functionLl.isFile()) {
					latency = -3;
				} else {
					if (!functionOptLl.isFile()) {
						latency = -4;
					} else {
						if (!functionOptS.isFile()) {
							latency = -5;
						} else {
							if (!binApplication.isFile()) {
								latency = -6;
							} else {
								if (!infoFile.isFile()) {
									latency = -7;
								} else {
									Scanner scInfo = null;
									try {
										scInfo = new Scanner(infoFile);
										// The \A delimiter makes next() return the whole file as
										// one token, and the added newline lets the last field's
										// indexOf("\n") succeed. An empty file throws
										// NoSuchElementException, giving -8.
										String returnInfo = scInfo.useDelimiter("\\A").next() + "\n";
										if (!returnInfo.contains("number of cpu cycles simulated:") || !returnInfo.contains("return:")) {
											throw new NoSuchElementException();
										}
										// Each value is the text after the colon that follows its
										// label, up to the next newline, with whitespace removed:
										// "number of cpu cycles simulated: 1234" gives "1234".
										int beginPosCycle = returnInfo.indexOf(":",
												returnInfo.indexOf("number of cpu cycles simulated:"));
										String tempCycle = returnInfo
												.substring(beginPosCycle + 1, returnInfo.indexOf("\n", beginPosCycle)).replaceAll("\\s", "");
										int beginPosReturn = returnInfo.indexOf(":", returnInfo.indexOf("return:"));
										int returnValue = Integer.parseInt(returnInfo.substring( beginPosReturn + 1, returnInfo.indexOf("\n", beginPosReturn)).replaceAll("\\s", ""));
										// The cycle count is parsed and kept only when the return
										// value is 10.
										if (returnValue == 10) {
											latency = Integer.parseInt(tempCycle);
										} else {
											latency = 0; // no valid return value
										}
									} catch (NoSuchElementException e1) {
										latency = -8;
									} catch (FileNotFoundException e1) {
									} finally {
										if (scInfo != null) {
											scInfo.close();
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// For id f and latency 1234 this yields attributes.set({function:{'f':{latency: 1234,}}});
		return "attributes.set({function:{'" + functionId + "':{latency: " + latency + ",}}});";

	}

}
