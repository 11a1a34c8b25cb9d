// Stands in for the LARA weaver: run in a run's folder, prints the statement it would evaluate.
public class Example {

	public static void main(String[] args) {
		// args[0] names the function; running without an argument throws.
		System.out.println(SimulAvrLARA.SimulAvrLARAtoString(args[0]));
	}

}
