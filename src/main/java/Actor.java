/**
 * Describes one game character, used for both the player and the bosses: name, image path, health,
 * damage and point counters. Only the health accessors are synchronized, and setHealth adds a
 * change rather than storing a new value.
 */
public class Actor {
	private String name;
	private String imageLoc;
	private double health;
	private double dmg;
	private double currentPoints;
	private double totalPoints;
	private double ppc; // points per click
	
	Actor() {
		name = "Name was not set";
		imageLoc = "Image location was not set";
		health = 0;
		dmg = 0;
		currentPoints = 0;
		totalPoints = 0;
		ppc = 0.5;
	}
	
	Actor(String newName, String newImageLoc, int newHealth, int newDmg) {
		name = newName;
		imageLoc = newImageLoc;
		health = newHealth;
		dmg = newDmg;
		currentPoints = 0;
		totalPoints = 0;
		ppc = 0.5;
	}
	
	String getImageLoc() { return imageLoc; }
	String getName() { return name; }
	synchronized double getHealth() { return health; }
	double getDmg() { return dmg; }
	double getCurPoints() { return currentPoints; }
	double getTotalPoints() { return totalPoints; }
	double getPPC() { return ppc; }
	
	/**
	 * Adds the signed change, then clamps at zero: a change of -3 on 2 health leaves 0, not -1.
	 */
	synchronized void setHealth(double newHealth) {
		health = health + newHealth;
		
		if(health < 0) {
			health = 0;
		}
	}
	
	void setDmg(double newDmg) { dmg = newDmg; }
	
	/**
	 * A gain raises both counters, but a spend such as -5 lowers only currentPoints, so
	 * totalPoints keeps the lifetime earnings.
	 */
	void setCurPoints(double points) {
		if(currentPoints + points > currentPoints) {
			totalPoints += points;
		}
		currentPoints += points; 
	}
	
	void resetCurPoints() {	
		currentPoints = 0;
		totalPoints = 0;
	}
	
	void setName(String newName) { name=newName; }
	
	void setPPC(double addTo) { ppc = ppc + addTo; }
	
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("This is the actors name:").append(name);
		return str.toString();
	}
}
