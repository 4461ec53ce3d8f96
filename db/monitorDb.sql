-- The database of the two database monitors (monitorDb.Monitor). In each table the first column
-- names a line and every other column is a time, named by its number.
CREATE DATABASE IF NOT EXISTS monitordb;
USE monitordb;

-- monitorDb.properties connects as this user, with an empty password
CREATE USER IF NOT EXISTS 'monitor'@'localhost' IDENTIFIED BY '';
CREATE USER IF NOT EXISTS 'monitor'@'127.0.0.1' IDENTIFIED BY '';
GRANT SELECT ON monitordb.* TO 'monitor'@'localhost';
GRANT SELECT ON monitordb.* TO 'monitor'@'127.0.0.1';

-- mean temperature (Celsius) of each locality in the months 4 (April) to 9 (September)
DROP TABLE IF EXISTS LocalityTemperature;
CREATE TABLE LocalityTemperature (
    locality VARCHAR(40) PRIMARY KEY,
    `4` DOUBLE, `5` DOUBLE, `6` DOUBLE, `7` DOUBLE, `8` DOUBLE, `9` DOUBLE
);
INSERT INTO LocalityTemperature VALUES
    ('Rome',    17, 21, 26, 29, 29, 25),
    ('Palermo', 18, 22, 26, 29, 29, 26),
    ('Milan',   15, 19, 24, 27, 26, 21),
    ('Bolzano', 13, 17, 21, 23, 23, 18),
    ('Sydney',  21, 18, 15, 14, 15, 17);

-- systolic blood pressure (mmHg) of each patient at the hours 8, 12, 16 and 20
DROP TABLE IF EXISTS BloodPressure;
CREATE TABLE BloodPressure (
    patient VARCHAR(40) PRIMARY KEY,
    `8` DOUBLE, `12` DOUBLE, `16` DOUBLE, `20` DOUBLE
);
INSERT INTO BloodPressure VALUES
    ('Anna',  118, 122, 125, 121),
    ('Bruno', 142, 150, 155, 160),
    ('Carla', 135, 128, 124, 120),
    ('Dario', 165, 158, 149, 141);
