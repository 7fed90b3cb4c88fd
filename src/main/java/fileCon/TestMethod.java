/*
 * Entry point that only constructs a TestMethod instance and does nothing more.
 */
package fileCon;

public class TestMethod {

	public static void main(String[] args){
		new TestMethod();
	}
}
