/*
 * Supplies display text as HTML fragments held in public static String fields, with no methods:
 * other code reads a field by name and gets the finished text. Each initializer is built only from
 * string literals, joined with + where a literal is split across lines, which Java folds into one
 * string at compile time. No field is final, so no field is a constant variable: readers fetch the
 * value from the field at run time, and any code may assign new text that all later reads will
 * see. The fragments share one markup set: <i> for quotations, <b> for headings, <br><br> between
 * paragraphs, <sup> for ordinals and footnote marks, and <font color> for the quiz questions.
 */
package com.lorrerio.helper;

/**
 * 
 * Static HTML text content shown throughout the app.
 *
 */
public class Info {
	// Presidents //
	public static String PresidentHarrySTruman1 = "<i>“OUR DEBT TO THE HEROIC MEN AND VALIANT WOMEN "
			+ "IN THE SERVICE OF OUR COUNTRY CAN NEVER BE REPAID. THEY HAVE EARNED"
			+ " OUR UNDYING GRATITUDE. AMERICA WILL NEVER FORGET THEIR SACRIFICES.”</i><br><br>";

	/**
	 * Second half of a pair with the field above, which holds only an italic quotation; this one
	 * follows its quotation with a bold heading, biography paragraphs and a footnote. The footnote
	 * is kept by hand: a <sup>1</sup> mark inside a paragraph and a line starting with the same
	 * <sup>1</sup> at the end of the same string, so adding a note means adding both marks here
	 * and keeping their numbers in step. The curly quotation marks and ellipses are literal
	 * non-ASCII characters, so the source must be compiled with the encoding it was saved in or
	 * they come out garbled.
	 */
	public static String PresidentHarrySTruman2 = "<i>“THE HEROISM OF OUR OWN TROOPS…WAS MATCHED BY "
			+ "THAT OF THE ARMED FORCES OF THE NATIONS THAT FOUGHT BY OUR SIDE…THEY ABSORBED THE "
			+ "BLOWS…AND THEY SHARED TO THE FULL IN THE ULTIMATE DESTRUCTION OF THE ENEMY.”</i><br><br>"
			+ "<b>About President Harry S Truman</b>" + "<br><br>"
			+ "Harry S. Truman became the 33rd President of the United State, succeeding President Roosevelt.,"
			+ " Truman made some of the most crucial decisions in history. Soon after V-E "
			+ "Day, the war against Japan had reached its final stage. An urgent plea "
			+ "to Japan to surrender was rejected. Truman, after consultations with his "
			+ "advisers, ordered atomic bombs dropped on cities devoted to war work. Two "
			+ "were Hiroshima and Nagasaki. Japanese surrender quickly followed.<br><br>"
			+ "In June 1945 Truman witnessed the signing of the charter of the United Nations,"
			+ " hopefully established to preserve peace <sup>1</sup>.<br><br>"
			+ "<sup>1</sup> whitehouse.gov<br><br>";

	// Admirals //
	public static String admiralChesterWNimitz = "<i>“THEY FOUGHT TOGETHER AS BROTHERS-IN-ARMS.THEY DIED TOGETHER "
			+ "AND NOW THEY SLEEP SIDE BY SIDE.TO THEM WE HAVE A SOLEMN OBLIGATION.”</i><br><br>"
			+ "<b>About Chester William Nimitz</b><br><br>"
			+ "Chester William Nimitz was a fleet admiral of the United States Navy"
			+ " and played a major role in the naval history of World War II as "
			+ "Commander in Chief, United States Pacific Fleet for U.S. naval forces"
			+ " and Commander in Chief, Pacific Ocean Areas , for U.S."
			+ " and Allied air, land, and sea forces during World War II.<br><br>"
			+ "Nimitz was the leading U.S. Navy authority on submarines. Qualified"
			+ " in submarines during his early years, he later oversaw the conversion "
			+ "of these vessels' propulsion from gasoline to diesel, and then later"
			+ " was key in acquiring approval to build the world's first nuclear-powered"
			+ " submarine, USS Nautilus, whose propulsion system later completely superseded"
			+ " diesel-powered submarines in the U.S. The chief of the Navy's Bureau"
			+ " of Navigation in 1939, Nimitz served as Chief of Naval Operations "
			+ "(CNO) from 1945 until 1947. He was the United States' last surviving"
			+ " officer who served in the rank of fleet admiral.<br><br>";

	// Campaign Panels
	public static String airOffensiveCampaign = "<b>July 4, 1942 – May 7, 1945</b><br><br>"
			+ "Britain had been hit hard and was recovering from The Battle of Britain and the “Blitz”—"
			+ "German bombing campaigns  launched against Great Britain.  "
			+ "Retaliating against these terrors, the Royal Air Force  launched a "
			+ "large-scale air offensive into France and stepped up its bombing of German cities, "
			+ "industrial centers and facilities.<br><br>American  bombers and crews joined the "
			+ "British on July 4, 1942, furthering  the strategic objectives of the alliance. Comrades "
			+ "in arms, the U.S. and British air forces  steadily expanded their bombing offensives. "
			+ "The Americans bombed largely in the daytime; the British largely at night. "
			+ " Thus the Allies hammered the Germans “24/7”. By December 1943 U.S. and "
			+ "British bombers were able to  drop over 12,000 tons of bombs on Germany in a "
			+ "single month,  ranging as deep as Berlin.<br><br>Allied advances in the Mediterranean "
			+ " exposed the Germans even more, forcing them to  defend along too many "
			+ " approaches at once and seriously draining their resources. Improved fighter "
			+ "escorts significantly reduced Allied bomber losses. German cities were devastated.  "
			+ "By the time the Allies landed in Normandy, Germany’s air force was virtually disabled "
			+ "and Germany’s ability to  support mechanized warfare  "
			+ " significantly reduced.<br><br>This Combined Bomber Offensive ended "
			+ "on April 12, 1945. By then, the Americans and British had dropped a "
			+ "combined 2,376,000 tons of bombs Germany—at the cost of 110,000 airmen  "
			+ "from both  air forces.<br><br>";

	/**
	 * Follows the layout shared by the field above and the other fields whose names end in
	 * Campaign: a bold heading giving the campaign's time span, two breaks, then body paragraphs,
	 * closing with <br><br> so that any text placed after it starts on a fresh paragraph. Ordinals
	 * are written as a digit plus <sup>th</sup>, which raises only the suffix. Runs of two or
	 * three spaces inside the literals make no visible gap, because HTML collapses consecutive
	 * whitespace into one space. A missing space at a literal boundary, by contrast, fuses the
	 * words on either side.
	 */
	public static String airOffensiveJapanCampaign = "<b>April 17, 1942 – August 14, 1945</b><br><br>"
			+ "Japan  recognized that it  needed to protect itself from  air attack by the Americans. The "
			+ "Japanese  seized a defensive perimeter across the Pacific oo far away from their home "
			+ "islands for American bombers to reach them from  outside it…or so they thought. "
			+ "On April 18, 1942 Lt. Colonel James H. Doolittle, USAAF, led 16 B-25B Mitchell bombers "
			+ " launched from the aircraft carrier USS Hornet  to strike Tokyo and other  Japanese "
			+ "cities. The strikes did little actual damage,  but had a significant psychological "
			+ " effect on the Japanese. Feeling vulnerable, Japan expanded its perimeter even farther "
			+ "into the Pacific. It was a  mistake, as the Japanese were already stretched too thin. "
			+ "As American offensives pushed across the Pacific, the U.S. introduced the 1,500 mile-range "
			+ " B-29 Superfortress bomber. The B-29,  coupled with air offensives out of China, "
			+ "forced the Japanese  to stretch their air defenses even thinner. The Americans seized Guam, "
			+ "Tinian and the Marianas Islands—bringing the B-29 and Allied forces even closer to Japan.  "
			+ "The Americans  were in position to bomb both day and night. The bombing had "
			+ "a devastating effect on  Japanese cities. On March 9-10, 1945,  incendiary night "
			+ "bombing created a huge firestorm in Tokyo, largely because  most buildings were "
			+ "made of wood. Much of the city was destroyed.<br><br>By June 1945 U.S. forces were "
			+ "capable of launching 6,500 bombing missions per month. Conventional bombing strikes"
			+ " on land and sea  decimated Japanese cities and destroyed much of their shipping.   "
			+ "Japan refused to surrender, hoping the extreme cost of an invasion would deter an "
			+ "American assault.  Meanwhile the Soviets attacked, and crushed Japanese forces in "
			+ "Manchuria. On 6 August the U.S. launched the first-ever attack with an atomic bomb, "
			+ "and destroyed Hiroshima. Nagasaki suffered the same fate three days later. On August 14<sup>th</sup>, "
			+ "Emperor Hirohito agreed to surrender. The war in Japan was "
			+ "over without an invasion of the home islands being necessary.<br><br>";

	/**
	 * Panel text differs from the campaign layout only in its opening: the bold heading names a
	 * topic rather than a span of time. The body is a single paragraph, and the closing <br><br>
	 * sits in a literal of its own on the last line, so editing the prose means changing only the
	 * literals before it. Trailing spaces at the ends of the literals are what separate words
	 * across the + joins. For example, the literal ending in "African Americans " followed by
	 * "were barred" yields "African Americans were barred" as one unbroken sentence.
	 */
	public static String airWarPanel = "<b>Tuskegee Airmen</b><br><br>Before 1940, African Americans "
			+ "were barred from flying for the United States military. Civil rights organizations and "
			+ "the black press exerted pressure that resulted in the formation of an all African "
			+ "American pursuit squadron based in Tuskegee, Alabama, in 1941. The squadron became "
			+ "known as the Tuskegee Airmen. “Tuskegee Airmen” refers to all who were involved "
			+ "in the Army Air Corps program to train African Americans to fly and maintain "
			+ "combat aircraft. The program was referred to as “The Tuskegee Experiment”. "
			+ "The Tuskegee Airmen included pilots, navigators, bombardiers, maintenance, "
			+ "support staff, instructors, and all the personnel who kept the planes in the air."
			+ "<br><br>";

	/**
	 * A bold heading, then paragraphs separated by <br><br>, all in one field. Like every field
	 * here, it never uses <p> elements; two <br> tags in a row are what produce the blank line
	 * between paragraphs. That means a paragraph boundary is only as reliable as both tags being
	 * present: dropping one merges two paragraphs into lines with no gap between them. The times,
	 * counts and place names in the prose are plain text, not data. Nothing in this class parses
	 * or checks them, so changing a figure is purely an edit to the literal.
	 */
	public static String amphibiousLandingPanel = "<b>Landers on D-Day</b><br><br>"
			+ "Amphibious landers are transport vehicles that can operate on both sea and land. "
			+ "They were key to the war effort on many fronts, delivering war machines, "
			+ "supplies and U.S. troops.<br><br>The first Allied amphibious troops hit the "
			+ "beaches of Normandy at 6:30 a.m. on June 6, 1944. Constant air cover was "
			+ "flown over the vast sea armada and the assault beaches, and only three "
			+ "Luftwaffe airplanes were sighted the first day. For the next several weeks "
			+ "while the Allies strengthened and consolidated their positions on the ground."
			+ "<br><br>Army Air Forces and the Royal Air Force flew close support for the "
			+ "beachheads, carried in supplies, and bombed and strafed German supply routes "
			+ "to the Normandy area. <br><br>";

	/**
	 * Holds two titled sections in one string: the opening bold span heading, and a second bold
	 * heading partway through, introduced by <br><br> like any paragraph. The second heading is
	 * how one field carries a campaign and a related offensive together. Because both headings and
	 * all paragraphs live in one literal chain, the two sections cannot be shown apart without
	 * splitting the field. The ASCII double hyphen in the second heading and the Unicode dashes
	 * elsewhere are literal characters that render as typed; no field in this class uses HTML
	 * entity escapes.
	 */
	public static String ardennesAlsaceCampaign = "<b>December 16, 1944 – January 25, 1945</b><br><br>"
			+ "Allied forces had pushed the Germans  out of France,  but resistance stiffened "
			+ "near the German border. Germany launched a surprise attack through the Ardennes—"
			+ "a region in southeast Belgium that extends into Luxembourg, Germany and France—to "
			+ "seize  the critical port  of Antwerp.  If their penetration and encirclement had "
			+ "been successful, the Germans would have cut off  and perhaps destroyed almost "
			+ "one-third of the l Allied forces in France and the Low Countries."
			+ "<br><br>The German attack began on December 16<sup>th</sup>, quickly trapping two U.S. infantry "
			+ "regiments.  American resistance north and south of  the penetration significantly "
			+ "delayed the German advance, confining  it to difficult road networks and "
			+ "challenging terrain.  The battle progressed amidst terrible winter weather."
			+ "<br><br>Over the next several weeks, as fierce attacks and counterattacks "
			+ "ensued, the configuration of the front line caused the fighting to be labeled "
			+ "“The Battle of the Bulge”.<br><br>The initial surprise attack caught  Allied "
			+ "forces  off guard, but they rallied, held firm at Bastogne, sped in "
			+ "reinforcements, and massed for major counterattacks. United States forces bore "
			+ "the brunt of the  fighting, and incurred their highest casualties for any single "
			+ "operation during the war. The Allies blocked further penetration at the “nose” of "
			+ "the “Bulge”, and then crushed its flanks with massive counterattacks from north "
			+ "and south. The battle  severely depleted Germany's armored forces on the Western "
			+ "Front, and Germany was largely unable to replace them."
			+ "<br><br><b>Alsace, 31 December 1944 -- January 26, 1945 </b><br><br>Noting American "
			+ "preoccupation in the Ardennes, the Germans  launched  an offensive in Alsace that was "
			+ "quickly contained and resulted in inconsequential gains on their part. in a few weeks "
			+ "American forces had driven the Germans back to their original positions.  An estimated "
			+ "125,000 German soldiers  were lost as a result of their unsuccessful campaigns through "
			+ "the Ardennes and Alsace.<br><br>";

	// Theater Panels //
	public static String atlanticTheaterContent = "During World War II, U.S. military forces fought in "
			+ "two military theaters of operations on opposite sides of the world. Navy ships zigzagged "
			+ "their way across the Atlantic to transport Army and Marine personnel to fight in Northern "
			+ "Africa and Europe against the Germans and the Italians. Likewise, Army, Navy, and Marine "
			+ "units fought a brutal island-hopping campaign across the Pacific against the Japanese. The "
			+ "two forty-three foot tall victory pavilions honor their heroic service and ultimate success "
			+ "and list at their bases many of the major campaigns and battles from each theater of war. "
			+ "All those who served received the World War II Victory Medal, which adorns each pavilion floor.";

	// Battle of Pearl Harbor Panel //
	public static String attackOnPearlHarbor = "<b>The Lead-Up</b><br><br>In 1941, much of the "
			+ "world was in chaos. Japan had occupied Manchuria in 1931 and been  at war in earnest "
			+ " in China since 1937.  In July 1941 it occupied French-Indo China.  Determined to "
			+ "oppose a Japanese conquest of East Asia, the United States and  other nations "
			+ "imposed severe economic sanctions on Japan, effectively cutting off seventy-five "
			+ "percent of its trade and ninety-five percent of its oil. Instead of making "
			+ "concessions, Japan chose  war.<br><br>Meanwhile, war had been raging in Europe "
			+ "since September 1939.  France, the Low Countries, Denmark, Norway, the Balkans, "
			+ "Poland and much of the Soviet Union were  under German control. Italy had "
			+ "launched campaigns of conquest in the Mediterranean and Africa. British and Soviet "
			+ "forces were desperately fighting these Axis powers  on land and sea and in the "
			+ "air. It was a dark time. The United States had stayed out of active participation"
			+ " in these conflicts…and many Americans wanted to keep it that way."
			+ "<br><br>December 7, 1941 began like an average Sunday in Hawaii. People were  "
			+ "waking up to mostly clear skies, and going about their daily routines. Many "
			+ "were getting ready for Church. Others prepared for the upcoming holidays. "
			+ "Aside from radio reports and newsreels, most Americans felt  removed from the"
			+ " European or Asian conflicts.  Within a few minutes, this would change."
			+ "<br><br><b>7:55 AM, December 7, 1941, Oahu, Hawaii</b><br><br>Six Japanese "
			+ "aircraft carriers carrying over 400 planes had  secretly crept into the waters "
			+ "north of Oahu, Hawaii.  This was home to the U.S. Pacific Fleet, stationed in "
			+ "Pearl Harbor. At 7:55 AM local time, the Japanese attacked. Japanese bombers "
			+ "and torpedo planes sank or damaged 19 U.S. ships (including eight battleships) "
			+ "while Japanese fighters and fighter bombers destroyed 347 of  about four "
			+ "hundred American aircraft.  The attack killed  2,403 military personnel and "
			+ "68 civilians. Over 1,200 were wounded.  President Franklin Delano Roosevelt "
			+ "would soon famously declare December 7, 1941  as a “…a date which will live "
			+ "in infamy.” The  next day, December 8<sup>th</sup>, the United States declared war on Japan. "
			+ "Germany and Italy, following through on the Tripartite Pact they had signed with "
			+ "Japan in September 1940,  declared  war on  the United States on December 11<sup>th</sup>."
			+ "<br><br>Fortunately for the United States, its aircraft carriers stationed at "
			+ "Pearl Harbor were at sea at the time of the surprise attack.  Despite the "
			+ "devastating human toll, the Japanese attacks also did little damage to American "
			+ "oil-storage or harbor facilities. Thus the U.S. Pacific Fleet retained a "
			+ "substantial punch, and a capability to sustain itself.<br><br>";

	// 24 Panel Bas-Relief Descriptions //
	public static String basReliefContent = "There are 24 bronze bas relief panels flanking the formal "
			+ "17th Street entrance to the memorial. Each panel measures two feet tall by five feet long and "
			+ "was designed by Maryland artist Ray Kaskey. Twelve scenes from the homefront and the Pacific "
			+ "Theater are displayed on the south walk and twelve scenes from the homefront and the European "
			+ "Theater are along the northern walk. Descriptions and explanations of the sculptures are "
			+ "available as handouts at the World War II Memorial visitor contact station located along "
			+ "Home Front Drive.";

	// Coast Guard SPARs Trivia //
	public static String coastGuardSPARsr = "The leaders of the Coast Guard Women’s Reserves “wanted a catchy name like the WAVES.” "
			+ "The Naval Women’s Reserve, or WAVES (Women Accepted for Volunteer Emergency Service), "
			+ "and the Women Air Force Service Pilots, or WASPs, were other renowned uniformed "
			+ "women’s services during the war. Dorothy Stratton, the Director of the Coast Guard "
			+ "Women’s Reserve, came up with SPARs. The SPARs name comes from the first four letters "
			+ "of the Coast Guard’s motto – Semper Paratus, Always Ready.<br><br>";

	// Colonel Oveta Culp Hobby Quote //
	public static String colonelOvetaCulpHobby = "<i>“WOMEN WHO STEPPED UP WERE MEASURED AS "
			+ "CITIZENS OF THE NATION,NOT AS WOMEN…THIS WAS A PEOPLE’S WAR, AND EVERYONE "
			+ "WAS IN IT.”</i><br><br><b>About Oveta Culp Hobby</b><br><br>Oveta Culp Hobby "
			+ "was the first secretary of the US Department of Health, Education and Welfare, "
			+ "first director of the Women's Army Corps, and a chairperson of the board of "
			+ "the Houston Post.<br><br>";

	// Flagpoles and Flags Demonstration //
	public static String flagPolesContent = "Two flagpoles sit on either side of the Memorial’s 17th "
			+ "Street entrance. Their bases are made of granite and bronze, and they are adorned with"
			+ " the military service seals of the Army, Navy, Marine Corps, Army Air Forces, "
			+ "Coast Guard and Merchant Marine.";

	// Fountain and Lighting //
	public static String fountainContent = "The National World War II Memorial design recognizes that"
			+ " the site itself pays special tribute to America's WWII generation. The memorial design "
			+ "creates a special place within the vast openness of the National Mall to commemorate the "
			+ "sacrifice and celebrate the victory of WWII, yet remains respectful and sensitive to its "
			+ "historic surroundings. The vistas from the Washington Monument to the Lincoln Memorial and "
			+ "the site's park-like setting are preserved, and the double row of elm trees that flank the "
			+ "memorial have been restored. Above all, the design creates a powerful sense of place that is "
			+ "distinct, memorable, evocative and serene.";

	// General MacArthur Quote
	public static String generalDouglasMacArthurTheWarEnd = "<i>“TODAY THE GUNS ARE SILENT. A GREAT "
			+ "TRAGEDY HAS ENDED. A GREAT VICTORY HAS BEEN WON. THE SKIES NO LONGER RAIN DEATH – THE "
			+ "SEAS BEAR ONLY COMMERCE – MEN EVERYWHERE WALK UPRIGHT IN THE SUNLIGHT. THE ENTIRE WORLD"
			+ " IS QUIETLY AT PEACE.”</i><br><br>"
			+ "<b>About General Douglas MacArthur</b>"
			+ "<br><br>Douglas MacArthur was born in Little Rock, Arkansas, on January 26, 1880. After "
			+ "graduating from West Point in 1903, he fought in World War I, and in World War II was the "
			+ "commander of Allied forces in the Pacific.<sup>1</sup><br><br>"
			+ "When the Japanese attacked Pearl Harbor on December 7, 1941, they also attacked the Philippines. "
			+ "As the United States entered the war, MacArthur was ordered to organize the defense of the "
			+ "Philippines and to defend against a Japanese invasion.<br>MacArthur’s efforts stalled the "
			+ "Japanese but did not prevent the invasion. His forces eventually retreated to the Bataan "
			+ "Peninsula and the Island of Corregidor, where they bravely continued their resistance ."
			+ "<sup>2</sup>"
			+ "<br><br>"
			+ "<sup>1</sup> Bio.com<br>"
			+ "<sup>2</sup> MacArthurMemorial.org"
			+ "<br><br>";

	// General Dwight Eisenhower D-Day Quote //
	public static String generalDwightDEisenhowerDDayJune61947 = "<i>“YOU ARE ABOUT TO EMBARK UPON "
			+ "THE GREAT CRUSADE TOWARD WHICH WE HAVE STRIVEN THESE MANY MONTHS. THE EYES OF "
			+ "THE WORLD ARE UPON YOU…I HAVE FULL CONFIDENCE IN YOUR COURAGE, DEVOTION TO "
			+ "DUTY AND SKILL IN BATTLE.”</i><br><br><b>About General Dwight D. Eisenhower</b>"
			+ "<br><br>General Eisenhower was the Commanding General of the victorious forces"
			+ " in Europe during World War II and obtained a truce in the Korean War. "
			+ "Eisenhower became the 34th President of the United States, serving two terms"
			+ " between 1953-1961.<br><br>"
			+ "<sup>1</sup> whitehouse.gov"
			+ "<br><br>";

	// General Marshall Quote //

	public static String generalGeorgeCMarshall = "<i>“WE ARE DETERMINED THAT BEFORE THE SUN SETS ON "
			+ "THIS TERRIBLE STRUGGLE OUR FLAG WILL BE RECOGNIZED THROUGHOUT THE WORLD "
			+ "AS A SYMBOL OF FREEDOM ON THE ONE HAND AND OF OVERWHELMING FORCE ON THE OTHER.”</i>"
			+ "<br><br><b>About General George C. Marshall</b><br><br>Born in Pennsylvania on "
			+ "December 31, 1880, Marshall served as Army Chief of Staff throughout World War II "
			+ "and later served as Secretary of State, Secretary of Defense and Chairman of the American Red Cross."
			+ "He developed the Marshall Plan for the revitalization of post-war Europe.<br>He died at "
			+ "Walter Reed Army Medical Center in Washington on October 16, 1959 and was buried in Section 7 "
			+ "of Arlington National Cemetery.<sup>1</sup>" + "<br><br>"
			+ "<sup>1</sup> www.arlingtoncemetery.ne" + "<br><br>";

	// Glider Pilots Silent Wings Trivia //

	public static String gliderPilotsSilentWings = "The success of German glider-borne forces "
			+ "early in World War II catapulted the Air Corps into a glider program in February "
			+ "1941. Glider pilots were unique in that they had no parachutes, no motors and no "
			+ "second chances. In December 1941, plans called for training 1,000 AAF glider pilots,"
			+ " but eventually about 5,500 received their wings. Most glider pilots came from "
			+ "enlisted ranks -- all were volunteers. Upon graduation, enlisted men would be "
			+ "promoted to staff sergeant (or would retain present grade if higher) while "
			+ "officers would train in grade. But after Nov. 21, 1942, all enlisted graduates "
			+ "were appointed as flight officers upon completing advanced glider training."
			+ "<br><br> ";

	// Guadalcanal Campaign Panels //
	public static String guadalcanalCampaign = "<b>August 7, 1942 – February 21, 1943</b><br><br>"
			+ "By August of 1942, Japan had pushed into the Solomon Islands—a  littoral east of "
			+ "Papua New Guinea.  From bases located on the island of Guadalcanal, the Japanese  "
			+ "aspired to intercept Allied supply lines connecting North America with Australia. "
			+ "On August 7, 1942, American Marines landed on the shores of Guadalcanal to seize "
			+ "a key Japanese airfield. The island was hot, wet  and mountainous, with  dense "
			+ "forests  infested with malaria and dengue fever.<br><br>The Americans and "
			+ "Japanese battled for more than six months.  The Japanese launched several major "
			+ "attacks against the Americans, but were  repulsed in heavy fighting. Air and sea "
			+ "battles raged around Guadalcanal. The American got the upper hand, and intercepted "
			+ "Japanese convoys and reinforcements. Increasingly isolated, the Japanese suffered "
			+ "terribly from disease and hunger. The Americans pressed forward on the ground. By the "
			+ "middle of February 1943 the Japanese decided to evacuate the  Guadalcanal  in a series "
			+ "of night operations.  This surrendered control of the island to the Americans.<br><br>";

	// Battle of Iwo Jima Panel //
	public static String iwoJima = "<b>February 15, 1945 – March 16, 1945</b><br><br>By late 1944, "
			+ "U.S. forces had made major progress in the war against Japan. Victories in the Western "
			+ "Pacific  brought the Americans within B-29 bomber range of the Japanese home islands.  "
			+ "Japan  maintained  control of Iwo Jima—one of the Japanese Volcano Islands, 650 miles "
			+ "south of Tokyo. From that critical position, the Japanese could  spot and intercept "
			+ "American  bombers. In American hands, Iwo Jima would provide a valuable base for bombers,"
			+ " fighter escorts, and other forces.  Japan  mustered 23,000 troops to defend its "
			+ "Iwo Jima position. They dug into the volcanic rock to produce bunkers, caves and "
			+ "connecting tunnels, and weathered 74 days of air and three days of naval bombardment "
			+ "by the Americans.<br><br>On February 19<sup>th</sup>two U.S. Marine divisions stormed the shores "
			+ "of Iwo Jima, and were soon reinforced by a third. Navy and Coast Guard vessels "
			+ "supported the Marines, braving recurrent kamikaze attacks  by Japanese suicide planes "
			+ "to  tip the fighting in  the Marines’ favor. The fighting was bloody. Grenades, "
			+ "flamethrowers and demolitions played a  major role  as U.S. troops inched forwards. "
			+ "Despite  difficult terrain and  heavy casualties, U.S. troops fought across the "
			+ "island to cut Iwo Jima in two On February 23 U.S. Marines took Mt. Suribachi, a  "
			+ "critical position and  site of the now famous flag-raising.<br><br>After three "
			+ "more weeks of intense fighting, the Americans destroyed  what was left of  "
			+ "organized resistance. All but 1,000 of the Japanese died in the fighting. "
			+ "The Americans suffered 24,981 casualties, of whom 6,821 were killed.<br><br>";

	// Kilroy Trivia//
	public static String kilroyContent = "“Kilroy was here”, was a popular piece of graffiti drawn "
			+ "by American troops in the Atlantic Theater and then later in the Pacific Theater. The "
			+ "phrase was accompanied by a cartoon drawing of a man looking over a wall, and it became "
			+ "a universal sign that American soldiers had come through an area and left their mark."
			+ " Its origins most likely come from a British cartoon and the name of an American shipyard"
			+ " inspector. The myths surrounding it are numerous and often center on a German belief "
			+ "that Kilroy was some kind of superspy who could go anywhere he pleased. There are two "
			+ "Kilroys hidden in the memorial. See if you can find them.";

	// National World War II Memorial Overview //
	public static String memorialContent = "Throughout the Memorial, visitors will find notable "
			+ "quotes from key political and military figures, including President Franklin D. Roosevelt, "
			+ "President Harry S. Truman, and Admiral Chester W. Nimitz.";

	// Merchant Marines Trivia //
	public static String merchantMarines = "In 1936, Congress passed the Merchant Marine Act, "
			+ "creating the U.S. Maritime Commission to oversee ... that the United States shall have "
			+ "a merchant marine…to provide shipping service essential for maintaining the flow of such "
			+ "domestic and foreign waterborne commerce at all times, capable of serving as a naval and "
			+ "military auxiliary in time of war or national emergency, owned and operated under the "
			+ "United States flag…, composed of the best-equipped, safest, and most suitable types of "
			+ "vessels…, and supplemented by efficient facilities for shipbuilding and ship repair.¹ "
			+ "The fleet of ships responsible for this mission is called the U.S. Merchant Marine."
			+ "<br><br>At the time the act was passed, the majority of the ships in the merchant fleet "
			+ "were over 20 years old. The original plan was to build 50 ships per year for 10 years. "
			+ "However, World War II began in 1939, when Hitler's Germany invaded Poland. The United "
			+ "States realized that the existing construction program was not adequate to meet the "
			+ "changing world situation. During World War II the Merchant Marine was nationalized, "
			+ "that is, the U.S. government controlled the cargo and the destinations, contracted "
			+ "with private companies to operate the ships, and put guns and Navy personnel (Armed "
			+ "Guard) on board. The government trained civilian men to operate the ships and assist "
			+ "in manning the guns through the U.S. Maritime Service.<br><br>";

	// Battle for Normandy Campaign Panels //
	public static String normandyCampaign = "<b>June 6, 1944 – July 24, 1944</b><br><br>By late 1941, "
			+ "when the United States entered the war, Nazi Germany had seized control of France, the "
			+ "Low Countries, Denmark, Norway, Poland, the Balkans and much of the Soviet Union.  "
			+ "Great Britain and  the Soviet Union fought back desperately.  By mid-1944 Allied "
			+ "counter-offensives<br>had regained considerable ground in the Mediterranean and the "
			+ "Soviet Union, but Hitler remained ensconced in a formidable “Fortress Europe” of "
			+ "conquered lands. The Allies resolved to invade and destroy Nazi Germany itself.<br><br>"
			+ "<b>The United States  and Great Britain Attack Through France</b><br><br>The "
			+ "United States and Great Britain  agreed to invade through France  in what  became "
			+ "known as Operation Overlord, and then to push on into Nazi Germany. Here they would "
			+ "link up with Soviet forces attacking from the east.  Over three million  Allied "
			+ "military personnel, who had  built  up in the British Isles,  would participate "
			+ "in the liberation of France. Allied bombing and French Resistance fighters isolated "
			+ "proposed invasion sites in Normandy. Other Allied operations deceived the Germans " 
			+ " concerning where the landings would occur.<br><br>In the early morning hours of "
			+ "June 6<sup>th</sup>, American and British paratroopers landed in Normandy  to secure egress "
			+ "out of local beaches and disrupt German counterattacks. U.S. Navy, U.S. Coast "
			+ "Guard and Royal Navy amphibious  craft landed thousands of troops on the Normandy "
			+ "beaches—code-named UTAH, OMAHA, GOLD, JUNO and SWORD. Six Allied divisions came "
			+ "ashore on the first day,  massively supported  by air and naval bombardments."
			+ "<br><br>Bad weather interfered with the Allied landings, as did German attacks.  "
			+ "Circumstances were particularly  difficult on OMAHA beach, where soldiers from "
			+ "the 1<sup>st</sup> and 29<sup>th</sup> Infantry Divisions had to claw their way up steep bluffs along "
			+ "the shoreline under heavy fire. By the end of the day about 150,000 Allied soldiers "
			+ "were ashore, and had established a foothold. The Allies were  poised to push inland.<br><br>"
			+ "<b>The Continued Push</b><br><br>The Allies  fought their way forward through "
			+ "the bocage, difficult compartmented terrain that  favored the defending Germans. "
			+ "Intense fighting  inflicted heavy casualties on both sides. By July 20<sup>th</sup>, the "
			+ "Germans were  thinly spread and running out of mobile reserves. The Allies "
			+ "were getting stronger. U.S. and British forces had pushed far enough inland "
			+ "to  reach  ground suitable for tanks and  mechanized warfare. The stage was "
			+ "set for a breakout offensive.<br><br>";

	// Northern France Campaign Panels //
	public static String northernFranceCampaign = "<b>July 25 – September 14, 1944</b><br><br>The "
			+ "Normandy Campaign brought the Allies into position for  a massive breakout offensive "
			+ "against the Germans in France. On July 25, 1944, the American VII Corps launched a "
			+ "major attack supported by over 2,400 bombers and fighter bombers. After a few days of "
			+ "heavy fighting, the Americans broke through the pulverized German forces.<br><br>"
			+ "On August 19<sup>th</sup>American forces sweeping around the German rear linked up with a Polish "
			+ "armored division under British command attacking from the beachhead, trapping  German "
			+ "forces in the “Falaise Pocket” and taking 43,000  prisoner. The Germans were in full "
			+ "retreat. By August 25<sup>th</sup>, Paris had been liberated,  and German forces  were soon "
			+ "pushed back to their own borders.  The battle for France had been a significant "
			+ "victory, but hard fighting was still to come.<br><br>";

	// Pavilions Description //
	public static String pacificTheaterContent = "Two 43-foot pavilions serve as markers and entries "
			+ "on the north and south ends of the plaza. Bronze baldacchinos are an integral part of the "
			+ "pavilion design. Four bronze columns support four American eagles that hold a suspended "
			+ "victory laurel to memorialize the victory of the WWII generation. Inlayed on the floor of "
			+ "the pavilions are the WWII victory medal surrounded by the years1941-1945 and the words"
			+ "Victory on Land,Victory at Sea,andVictory in the Air.These sculptural elements celebrate "
			+ "the victory won in the Atlantic and Pacific Theaters.";

	// Philippine Islands Campaign Panels
	public static String philippineIslandsCampaign = "<b>December 7, 1941 – May 10, 1942</b><br><br>"
			+ "Before the United States entered World War II,  it had committed to full Philippine "
			+ "independence by 1946. It was in the process of organizing and training a Philippine "
			+ "Commonwealth Army of about 130,000. Approximately 31,000 U.S. Army forces, including "
			+ "12,000 Philippine Scouts serving in the U.S. Army, were in the islands by late 1941 "
			+ "as well.  The newly organized Filipino units were poorly equipped. Some of these units "
			+ "were reasonably well-trained, but most weren’t.  The U.S. Army units were trained and "
			+ "equipped, but too few in number.<br><br><b>The Attack</b><br><br>Japan launched "
			+ " preliminary landings in the Philippines on December 10, 1941. The Japanese  dominated "
			+ "the Filipino-American  forces on both air and sea, and quickly seized airfields ashore. "
			+ "On December 22<sup>nd</sup>the Japanese launched their main amphibious attack through the Lingayen "
			+ "Gulf, and a smaller invasion through Lamon Bay the following day. The Filipino-American "
			+ "Army was forced  back into the Bataan Peninsula— rugged and difficult terrain.  Here the "
			+ "defenders held up the Japanese  for months, inflicting heavy losses. Indeed, they forced "
			+ "the Japanese to  suspend their offensive on February 8<sup>th</sup>,  and to call for reinforcements."
			+ "<br><br>The isolated Filipino-American Army was  cut off from resupply of food, medicine "
			+ "and ammunition.  Supplies ran out, and disease was rampant. By April 3<sup>rd</sup>Japanese "
			+ "reinforcements had arrived, and Japan launched a renewed offensive. This overwhelmed "
			+ "the remaining defenders of Bataan in a week, and the island fortress of Corregidor "
			+ "fell on May 6<sup>th</sup>.  Elsewhere on the islands soldiers of the Filipino-American Army "
			+ "were killed or captured, or fled into the mountains. Many who  escaped continued to "
			+ " battle the Japanese occupation as guerilla fighters until the  return of U.S. "
			+ "forces to the Philippines in 1944..<br><br>";

	// President Roosevelt //
	public static String presidentFranklinDRoosevelt1 = "<i>DECEMBER 7, 1941, " + "A DATE WHICH WILL "
			+ "LIVE IN INFAMY…NOMATTER HOW LONG IT " + "MAY TAKE US TO OVERCOME THIS "
			+ "PREMEDITATED INVASION, THE AMERICAN PEOPLE, IN THEIR\n"
			+ "RIGHTEOUS MIGHT, WILL WIN THROUGH TO ABSOLUTE VICTORY.</i><br><br>";

	/**
	 * Companion to the field above, which carries only the quotation and is the one field here
	 * that embeds a Java \n escape in its text. An HTML renderer treats that newline as ordinary
	 * whitespace, so it shows as a space, not a line break; only <br> breaks lines. This field
	 * uses the full quotation-then-biography layout. Its footnote line places the source text
	 * directly after the closing </sup> with no space, whereas the two other fields whose notes
	 * are written as <sup>1</sup> followed by text put a space there.
	 */
	public static String presidentFranklinDRoosevelt2 = "<i>“THEY HAVE GIVEN THEIR SONS TO THE MILITARY SERVICES. "
			+ "THEY HAVE STOKED THE FURNACES AND HURRIED THE FACTORY WHEELS. "
			+ "THEY HAVE MADE THE PLANES AND WELDED THE TANKS, RIVETED THE SHIPS AND ROLLED "
			+ "THE SHELLS.”</i><br><br>" + "<b>About President Franklin D. Roosevelt</b>" + "<br><br>"
			+ "At the depth of the Great Depression, Franklin D. Roosevelt (Roosevelt) became the 32nd President "
			+ "of the United States.<br><br>"
			+ "When the Japanese attacked Pearl Harbor on December 7, 1941, Roosevelt directed "
			+ "organization of the Nation's manpower and resources for global war.<br><br>Feeling "
			+ "that the future peace of the world would depend upon relations between the United States"
			+ " and Russia, he devoted much thought to the planning of a United Nations, in which, he hoped, "
			+ "international difficulties could be settled.<br><br> As the war drew to a close, Roosevelt's "
			+ "health deteriorated, and on April 12, 1945, while at Warm Springs, Georgia."
			+ "<sup>1</sup>" + "<br><br>" + "<sup>1</sup>whitehouse.gov" + "<br><br>";

	// Rainbow Pool and Waterworks Description //
	public static String rainbowPoolandWaterworks = "The historic waterworks of the Rainbow Pool are "
			+ "completely restored and contribute to the celebratory nature of the memorial. The "
			+ "design provides seating along the pool circumference for visitors. Semi-circular "
			+ "fountains at the base of the two memorial pavilions and waterfalls flanking the "
			+ "Freedom Wall complement the waterworks in the Rainbow Pool." + "<br><br>";

	// Rationing of Supplies for WWII Trivia //
	public static String rationing = "Women’s role in the workplace wasn’t the only change we"
			+ " saw on the home front. One of the biggest changes was the rationing of key "
			+ "household items. You see, manufacturing was almost completely focused on the "
			+ "war effort—the production of planes, tanks, weapons, military uniforms etc. "
			+ "Food was also in demand. U.S. troops, fighting across the globe, had to be fed. "
			+ "The food that had been available to families before the war had to be divided up "
			+ "between all the overseas troops and those who remained back home. To ensure people "
			+ "wouldn’t horde food, the federal government created a national rationing system."
			+ "<br><br>Common household items like sugar, tea, coffee, silk, shoes and even toys "
			+ "were rationed. But, that wasn’t all. Gasoline, tires and chicken wire were among "
			+ "the many other things that were rationed. People were even encouraged to drive slower "
			+ "to conserve gas.<br><br>Families used ration cards to obtain these items, in limited "
			+ "quantities. While it would seem that rationing would’ve caused nationwide anger, it"
			+ " actually became part of the war effort as an act of patriotism. People felt like they"
			+ " were doing their part, joining the fight, to help American forces defeat Germany and Japan.<br><br>";

	// Rhineland Campaign Panels
	public static String rhinelandCampaign = "<b>September 15 – March 21, 1945</b><br><br>"
			+ "On September 11<sup>th</sup>, Allied troops fighting in  the Northern France Campaign initiated "
			+ "through Normandy and the  Southern France Campaign initiated through the Riviera "
			+ "linked up. Under the direction of Supreme Allied Commander General Dwight D. "
			+ "Eisenhower they continued to advance on a broad front, intending to exhaust "
			+ "the Germans by forcing them to fight  along multiple axes. The Allies launched "
			+ "airborne attacks to take a 64-mile string of bridges across the Netherlands and "
			+ "the Rhine River. German counterattacks overwhelmed Allied paratroopers at the "
			+ "furthest bridge, Arnhem, before supporting armor could link up. This temporarily "
			+ "stopped the Allies just short the Rhine.<br><br>In October,  savage fighting  "
			+ "penetrated German “West Wall” defenses and seized Aachen in house-to-house "
			+ "fighting. Other hard fought Allied successes followed:  securing the Hurtgen "
			+ "Forest and approaches to the port of Antwerp, and seizing such key cities as "
			+ "Metz, Strasbourg and Mulhouse. Progress was temporarily interrupted by the "
			+ "German Ardennes Offensive. After that was crushed, the Allies pushed on to "
			+ "the Roer and Rhine Rivers. By  21 March 1945, the Allies had closed to the "
			+ "Rhine along its entire length,  and had inflicted catastrophic losses on "
			+ "German forces trying to defend west of it.<br><br>";

	// Rosie The Riveter Trivia//
	public static String rosieTheRiveter = "<b>Rosie The Riveter</b><br><br>The government decided "
			+ "to launch a propaganda campaign to sell the importance of the war effort and to lure "
			+ "women into working.They promoted the fictional character of “Rosie the Riveter” as "
			+ "the ideal woman worker: loyal, efficient, patriotic, and pretty. A song, “Rosie the Riveter”, "
			+ "became very popular in 1942. Norman Rockwell’s image on the cover of the Saturday Evening "
			+ "Post on May 29, 1943 was the first widely publicized pictorial representation of the new "
			+ "“Rosie the Riveter”.<br><br>This led to many other “Rosie” images and women to represent "
			+ "that image. For example, the media found Rose Hicker of Eastern Aircraft Company in Tarrytown, "
			+ "New York and pictured her with her partner as they drove in a record number of rivets into the "
			+ "wing of a Grumman “Avenger” Bomber on June 8, 1943. Rose was an instant media success. In many "
			+ "other locations and situations around the country, “Rosies” were found and used in the "
			+ "propaganda effort. A few months after Rockwell’s image, the most famous image of Rosie "
			+ "appeared in the government-commissioned poster “We Can Do It.<br><br>";

	// State and Territory Pillars //
	public static String statePillarsContent = "Much like a formal gathering of military or governmental "
			+ "leaders, wherein the guest or place of honor is at center. In this case, the place of honor "
			+ "is held by the field of gold stars that symbolizes the number of American dead and missing "
			+ "from World War II. To the right of the place of honor would be the next important element in "
			+ "rank, seniority, or designation, in this case, the State of Delaware, the first to ratify the "
			+ "U.S. Constitution. To the left of the center would be the second, in this case the "
			+ "Commonwealth of Pennsylvania. Then the order goes back and forth, or right and left, "
			+ "around the circle, much like a military procession, or march of States as each entered "
			+ "the Union. The States are followed by U.S. Territories, again in the order by which they "
			+ "became such, alternating right to left." + "<br><br>" + "<b>Pillar Wreaths</b>" + "<br><br>"
			+ "<img src=\"pillar.jpg\">" + "<br><br>"
			+ "There are two wreaths for each pillar; one on the front and one on the back. "
			+ "Each pillar has both, but they alternate from side to side for variety. "
			+ "The wheat wreath represents agriculture and the oak wreath represents industry. "
			+ "This symbolizes the fact that not only did the states and territories give "
			+ "their citizens to serve in the military, they also offered their resources and "
			+ "the fruits of their labor to the cause of victory. Without the hard work, "
			+ "sacrifice, and support of the home front, success on the battlefront "
			+ "was impossible.";
	/**
	 * The long statePillarsContent just above is the only field that embeds an image tag. Its src
	 * value is wrapped in quote marks escaped as \" so they do not end the Java literal. The file
	 * name is relative, so resolving it is left to whatever renders the markup, not to this class.
	 * The next field carries the SubPart1 suffix and, like every field in the class, is a
	 * non-final static. Code elsewhere can therefore assign it new text, and every later read of
	 * Info.statePillarsContentSubPart1 returns that text.
	 */
	public static String statePillarsContentSubPart1 = "";

	// Women and Service Groups of WWII

	public static String theRoleofWomenDuringWorldWarII = "While the war was raging overseas, a lot "
			+ "of changes were happening back here at home. Coast to coast, every American was impacted—from "
			+ "manufacturing challenges to nationwide shortages. One of the most dramatic changes was the "
			+ "role of women in the workplace.<br><br>Before the United States entered World War II, "
			+ "several companies already had contracts with the government to produce war equipment for "
			+ "the Allies. Almost overnight the United States entered the war and war production had to "
			+ "increase dramatically in a short amount of time. Auto factories were converted to build "
			+ "airplanes, shipyards were expanded, and new factories were built, and all these facilities "
			+ "needed workers. At first companies did not think that there would be a labor shortage so "
			+ "they did not take the idea of hiring women seriously. Eventually, women were needed because "
			+ "companies were signing large, lucrative contracts with the government just as all the men "
			+ "were leaving for the service.<br><br>Working was not new to women. Women have always "
			+ "worked, especially minority and lower-class women. However, the cultural division of "
			+ "labor by sex ideally placed white middle-class women in the home and men in the "
			+ "workforce. Also, because of high unemployment during the Depression, most people "
			+ "were against women working because they saw it as women taking jobs from unemployed "
			+ "men.The start of World War II tested these ideas. Everyone agreed that workers "
			+ "were greatly needed. They also agreed that having women work in the war "
			+ "industries would only be temporary.<br><br>";

	// Fun Facts Questions //
	public static String triviaQuestion1Str = "<font color=#ffffff>" + "Question 1: " + "</font>"
			+ "<font color=#000000>" + "The WWII Memorial in Washington, DC is the " + "first national memorial dedicated"
			+ " to the men and women who served in "
			+ "the war and everyone back home who supported the war effort?" + "</font>";

	/**
	 * Each quiz field puts its label and its question in two separate font spans: the label
	 * "Question N: " in #ffffff (white) and the question in #000000 (black). The colour attributes
	 * are unquoted values, which HTML accepts. The colours are fixed inside the markup, so
	 * changing them means editing all ten quiz fields. The number in the label is typed by hand
	 * and is not derived from the field name. triviaQuestion2Str reads "Question 2: " only because
	 * the two were written to match, and renumbering a question means changing both.
	 */
	public static String triviaQuestion2Str = "<font color=#ffffff>" + "Question 2: " + "</font>"
			+ "<font color=#000000>" + "Which U.S. President authorized the WWII Memorial to be built on the "
			+ "National Mall?" + "</font>";

	/**
	 * The question text ends with a colon rather than a question mark, so it reads as the start of
	 * a statement to be completed. No completion or answer is stored in this class, which holds
	 * only the question wording. Numbers stated here and numbers stated in the descriptive fields
	 * are independent literals. Nothing links them, so editing one leaves the other unchanged, and
	 * any agreement between them has to be kept by hand.
	 */
	public static String triviaQuestion3Str = "<font color=#ffffff>" + "Question 3: " + "</font>"
			+ "<font color=#000000>" + "Each of the 4,048 gold stars represents:" + "</font>";

	/**
	 * Like the other quiz fields, it contains no <br>, so the string is a single inline run: label
	 * and question sit on one line unless the renderer wraps them. The closing </font> is its own
	 * literal after the question, so every quiz field ends the same way. A new question made by
	 * copying one of these keeps the same two-span shape, with only the label number and the
	 * wording to change.
	 */
	public static String triviaQuestion4Str = "<font color=#ffffff>" + "Question 4: " + "</font>"
			+ "<font color=#000000>" + "The pillar wreaths are meant to resemble oak, wheat or both?" + "</font>";

	/**
	 * The question body is spread over two literals, "How many bronze bas relief " and "panels are
	 * featured at WWII Memorial?". The trailing space on the first is the only thing that keeps
	 * "relief" and "panels" apart after the literals are folded together. When rewrapping a long
	 * question, keep exactly one space on one side of each join. The figure the question asks
	 * about is stated in basReliefContent, which is another independent literal.
	 */
	public static String triviaQuestion5Str = "<font color=#ffffff>" + "Question 5: " + "</font>"
			+ "<font color=#000000>" + "How many bronze bas relief "
			+ "panels are featured at WWII Memorial?" + "</font>";

	/**
	 * Asks about the pavilions, which atlanticTheaterContent and pacificTheaterContent describe.
	 * Nothing in the code links a question to the descriptive field it draws on; the link exists
	 * only in the wording. Because each quiz field is read at run time rather than copied into the
	 * classes that use it, replacing its text here changes it for every reader without recompiling
	 * those readers.
	 */
	public static String triviaQuestion6Str = "<font color=#ffffff>" + "Question 6: " + "</font>"
			+ "<font color=#000000>" + "What do the Atlantic and Pacific pavilions represent?" + "</font>";

	/**
	 * The body is split after "at " and before "each Pavilion represent?". Like every split here,
	 * the + operators join literals left to right with nothing added or removed. So "<font
	 * color=#000000>" + "What do the sculptures at " + "each Pavilion represent?" + "</font>"
	 * folds to <font color=#000000>What do the sculptures at each Pavilion represent?</font>, a
	 * single span whose words are separated only by the spaces written inside the literals.
	 */
	public static String triviaQuestion7Str = "<font color=#ffffff>" + "Question 7: " + "</font>"
			+ "<font color=#000000>" + "What do the sculptures at "
			+ "each Pavilion represent?" + "</font>";

	/**
	 * The opening font tag sits alone on its line, and the question spans the next two literals;
	 * the break between "in which " and "they entered" carries its space on the left. The sentence
	 * is a statement ending in a question mark, in the same style as Question 1. The ordering it
	 * refers to is explained in prose in statePillarsContent, but no code connects the two fields.
	 */
	public static String triviaQuestion8Str = "<font color=#ffffff>" + "Question 8: " + "</font>"
			+ "<font color=#000000>"
			+ "The state pillars are arranged by the order in which "
			+ "they entered the union?" + "</font>";

	/**
	 * The curly quotation marks around the phrase are the Unicode characters “ and ”, which need
	 * no escaping inside a Java literal. A straight ASCII double quote would have to be written
	 * \", as it is in the image tag of statePillarsContent. Like Question 3, the stem ends in a
	 * colon and is completed by text not held in this class.
	 */
	public static String triviaQuestion9Str = "<font color=#ffffff>" + "Question 9: " + "</font>"
			+ "<font color=#000000>" + "The “Kilroy was here” cartoon was originally created by:" + "</font>";

	/**
	 * Last of the ten quiz fields, triviaQuestion1Str through triviaQuestion10Str. The label
	 * "Question 10: " is one character longer than the single-digit labels. Because each label is
	 * a plain literal and no padding is applied, the question text starts at a different offset
	 * here than in questions 1 to 9. Its subject is the count given at the end of kilroyContent,
	 * which is again an unlinked literal.
	 */
	public static String triviaQuestion10Str = "<font color=#ffffff>" + "Question 10: " + "</font>"
			+ "<font color=#000000>" + "How many Kilroys are hidden at this WWII Memorial?" + "</font>";

	/**
	 * Panel layout again: a bold heading, one paragraph, and the closing <br><br> in a literal of
	 * its own. The heading inside the markup, not the field name, is the title a reader sees.
	 * Callers pick this text by the name vjDayPanel, while its visible title comes from the <b>
	 * element. The exclamation mark and the parenthetical list are plain text; the only markup in
	 * the string is the heading and the two break pairs.
	 */
	public static String vjDayPanel = "<b>Code Talkers</b><br><br>Navajo Indian “code talkers” proved "
			+ "a perfect foil for the Japanese ability in previous battles to understand Marine voice-to-voice "
			+ "communications and Morse Code. To prevent this a group of Navajo Indians had been recruited and "
			+ "trained in special code words they could use in combat. When they were talking in the Navajo's "
			+ "exotic language, no Japanese would ever decipher the message! At Roi-Namur their walkie-talkie "
			+ "portable radios carried the urgent instructions back and forth between ship and shore, as well "
			+ "as between higher echelons and subordinate units, and did it so quickly that previous delays "
			+ "of up to 12 hours (intercepting, transmitting, and deciphering messages) were eliminated."
			+ "<br><br>";
	// Wall of Stars //

	public static String wallofStars = "A field of 4,000 sculpted gold stars, representing family and "
			+ "sacrifice, on the Freedom Wall commemorate the more than 400,000 Americans "
			+ "who gave their lives during WWII.<br><br>";

	// Walter Lord Quote
	public static String walterLordBattleofMidwayJune441945 = "<i>”THEY HAD NO RIGHT TO WIN. YET "
			+ "THEY DID, AND IN DOING SO THEY CHANGED THE COURSE OF A WAR…EVEN AGAINST THE "
			+ "GREATEST OF ODDS, THERE IS SOMETHING IN THE HUMAN SPIRIT – A MAGIC BLEND OF "
			+ "SKILL, FAITH AND VALOR – THAT CAN LIFT MEN FROM CERTAIN DEFEAT TO INCREDIBLE "
			+ "VICTORY.”</i><br><br>" + "<b>About Walter Lord, Author</b>" + "<br><br>"
			+ "Walter Lord was a popular American author, whose documentary-style "
			+ "non-fiction writings about such tragic events as the sinking RMS Titanic. "
			+ "Lord lived from 1917-2002, and continued writing until the 1980’s."
			+ "<br><br>";

	/**
	 * Final field, in the panel layout: bold title, two breaks, one paragraph, closing breaks.
	 * Field order has no effect on the text. Static initializers run in textual order when the
	 * class is initialized, but no initializer here reads another field, so reordering fields or
	 * inserting new ones changes nothing at run time.
	 */
	public static String womenInMilitaryPanel = "<b>Women’s Army Corps in WWII</b><br><br>"
			+ "Over 150,000 American women served in the Women's Army Corps (WAC) during World War 11. "
			+ "Members of the WAC were the first women other than nurses to serve within the ranks of "
			+ "the United States Army. Both the Army and the American public initially had difficulty "
			+ "accepting the concept of women in uniform. However, political and military leaders, faced "
			+ "with fighting a two-front war and supplying men and materiel for that war while continuing "
			+ "to send lend-lease material to the Allies, realized that women could supply the additional "
			+ "resources so desperately needed in the military and industrial sectors. Given the opportunity "
			+ "to make a major contribution to the national war effort, women seized it. By the end of the "
			+ "war their contributions would be widely heralded.<br><br>";
}
